/*
 * Handles the reply to an app-list request for the list fragment that owner exposes, along with
 * that fragment's view binding. A successful reply stops the pull-to-refresh spinner, parses the
 * JSON into the fragment's map, takes one nested entry as a list of maps and appends it to the
 * fragment's listmap. It then rebuilds the RecyclerView adapter from listmap with a slide-in
 * animation. A failed request stops the spinner as failed and shows the exception text in a
 * confirm dialog.
 */
package com.ning.ddrjk.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.ning.ddrjk.adapter.AppListAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.FragmentAppListBinding;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.handlers.AppListItemClickListener;
import app.net.ResponseCallback;
import app.net.UiHelper;

public final class AppListLoadCallback extends ResponseCallback {

    /**
     * Gives access to both the list fragment and its view binding; every callback reads and writes
     * the fragment through it.
     */
    public final AppListFragmentListener owner;

    public AppListLoadCallback(AppListFragmentListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int i, Object s) {
        String str = (String) s;
        try {
            FragmentAppListBinding binding = owner.binding;
            AppListFragment fragment = owner.fragment;
            // Passing true ends the refresh as a success before parsing, so the spinner stops even
            // if the body turns out to be malformed.
            binding.srl.finishRefresh(true);
            fragment.map = new Gson().fromJson(str, new HashMapTypeToken().getType());
            // Gson first parses the nested entry as an untyped object, so it is written back to
            // JSON and parsed again with MapListTypeToken to get a typed list of maps.
            fragment.list = new Gson().fromJson(new Gson().toJson(fragment.map.get(stringDecrypt(""))), new MapListTypeToken().getType());
            // Appends rather than replaces, so entries already held in listmap are kept.
            fragment.listmap.addAll(fragment.list);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the adapter is rebuilt even when parsing failed, and shows
        // whatever listmap already holds.
        TransitionManager.beginDelayedTransition(owner.binding.rv, (new Slide(Gravity.BOTTOM).setDuration(400L)));
        BaseAdapter adapter = new AppListAdapter(owner.fragment.listmap);
        adapter.setOnItemClickListener(new AppListItemClickListener(this));
        owner.binding.rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String encryptedString) {
        try {
            int len = encryptedString.length() / 2;
            char[] enChars = encryptedString.toCharArray();
            byte[] bytes = new byte[len];
            // Each pair of characters becomes one byte: the first gives the high four bits and the
            // second the low four.
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(enChars[i * 2]) << 4;
                int low = "".indexOf(enChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte cryptoKey = (byte) 41;
            byte cachedByte = (byte) (bytes[0] ^ 0x1f);
            bytes[0] = cachedByte;
            // Chained decoding: each byte is XORed with the previous decoded byte and the key, so
            // one wrong byte spoils every byte after it.
            for (int i = 1; i < len; i++) {
                cachedByte = (byte) (cachedByte ^ bytes[i] ^ cryptoKey);
                bytes[i] = cachedByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        // Passing false ends the refresh as failed.
        owner.binding.srl.finishRefresh(false);
        UiHelper.showConfirmDialog(owner.fragment.context, ex.toString());
    }

}
