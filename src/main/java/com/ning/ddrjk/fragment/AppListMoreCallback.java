/*
 * Handles the reply to a load-more request of the app list. It parses the JSON body, appends the
 * page's list to the rows already shown and tells the adapter which range is new; a failed request
 * only ends the footer as failed.
 */
package com.ning.ddrjk.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.net.ResponseCallback;

import java.util.Objects;

// 加载更多的列表请求回调：新的一页接在列表末尾
public final class AppListMoreCallback extends ResponseCallback {

    public final AppListFragmentListener owner;

    public AppListMoreCallback(AppListFragmentListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int i, Object s) {
        AppListFragment fragment = owner.fragment;
        // The footer is ended before parsing, so it stops even when the body can't be read.
        owner.binding.srl.finishLoadMore(true);
        try {
            fragment.map1 = new Gson().fromJson((String) s, new HashMapTypeToken().getType());
            // The list under the key is written back to JSON and parsed again, so its rows take
            // the HashMap type the page's list holds.
            fragment.listmap1 = new Gson().fromJson(new Gson().toJson(fragment.map1.get(AppListLoadCallback.stringDecrypt(""))), new MapListTypeToken().getType());
            TransitionManager.beginDelayedTransition(owner.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
            fragment.listmap.addAll(fragment.listmap1);
            // The start is the old size: 20 rows plus a page of 10 gives size 30, so positions 20
            // to 29 are reported as inserted.
            Objects.requireNonNull(owner.binding.rv.getAdapter()).notifyItemRangeInserted(fragment.listmap.size() - fragment.listmap1.size(), fragment.listmap1.size());
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        owner.binding.srl.finishLoadMore(false);
    }
}
