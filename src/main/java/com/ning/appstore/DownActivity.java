/*
 * Lists every Aria download task, newest first, and keeps each row current as Aria reports task
 * events through the generated listener proxy. initData registers the activity with Aria, fills
 * mData and binds DownAdapter to that same list. A switch panel offers two bulk actions that
 * remove all tasks, differing only in the flag passed to removeAllTask. Click listener classes
 * reach the private handlers through the static dispatch methods.
 */
package com.ning.appstore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.DownAdapter;
import com.ning.ddrjk.adapter.SwitchListAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityDownBinding;

import app.handlers.ActivityClickListener;
import app.handlers.AdapterItemClickListener;
import app.handlers.PageClickListener;
import app.handlers.ViewActionClickListener;
import app.net.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * The same list object is handed to DownAdapter, so every clear must be followed by a notify
     * call, as onSwitchItemClick does.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private DownAdapter mAdapter;

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registers this activity so that Aria delivers task events to the callback methods below
        // through the proxy.
        Aria.download(this.context).register();
        // Keeps up to 9999 off-screen rows cached instead of recycled.
        this.binding.rv.setItemViewCacheSize(9999);
        // A null or empty list leaves mData empty. Reversing then puts the last task in Aria's
        // list at the top.
        List<AbsEntity> totalTaskList = Aria.download(this).getTotalTaskList();
        if (totalTaskList != null && !totalTaskList.isEmpty()) {
            this.mData.addAll(totalTaskList);
        }
        Collections.reverse(this.mData);
        this.mAdapter = new DownAdapter(this.mData);
        this.binding.rv.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.rv.setAdapter(this.mAdapter);
        // Two fixed entries for the switch list; the names array also goes to the item listener
        // for matching clicks.
        String[] names = {stringDecrypt("", 16), stringDecrypt("", 16)};
        String[] contents = {stringDecrypt("", 16), stringDecrypt("", 16)};
        ArrayList items = new ArrayList();
        for (int i = 0; i < 2; i++) {
            HashMap item = new HashMap();
            item.put(stringDecrypt("", 16), names[i]);
            item.put(stringDecrypt("", 16), contents[i]);
            items.add(item);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(items);
        switchListAdapter.setOnItemClickListener(new AdapterItemClickListener(0, this, names));
        this.binding.switchRv.setAdapter(switchListAdapter);
        this.binding.switchLayout.setOnClickListener(new ActivityClickListener(0, this));
        this.binding.iconCard.setOnClickListener(new PageClickListener(0, this));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSwitchItemClick(String[] names, View view, HashMap item, int position) {
        this.binding.switchLayout.setVisibility(View.INVISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.switchCard, this.binding.iconCard);
        // Each matching branch removes every task through Aria, then empties the shared list and
        // refreshes the adapter. An item matching neither name only closes the panel.
        if (names[0].equals(item.get(stringDecrypt("", 16)))) {
            Aria.download(this).removeAllTask(false);
            this.mData.clear();
            this.binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (names[1].equals(item.get(stringDecrypt("", 16)))) {
            Aria.download(this).removeAllTask(true);
            this.mData.clear();
            this.binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    private void hideSwitchLayout(View view) {
        this.binding.switchLayout.setVisibility(View.INVISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.switchCard, this.binding.iconCard);
    }

    private void showSwitchLayout(View view) {
        this.binding.switchLayout.setVisibility(View.VISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.iconCard, this.binding.switchCard);
    }

    // Decodes a hex string and undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
            }
            // Same scheme as BrowserActivity.stringDecrypt but with different constants, so the
            // two methods are not interchangeable.
            byte b = (byte) (i ^ 112);
            bArr[0] = (byte) (bArr[0] ^ 112);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ (bArr[i4 - 1] ^ b));
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the click listener classes.
    public static void dispatchShowSwitchLayout(DownActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    public static void dispatchHideSwitchLayout(DownActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void dispatchSwitchItemClick(DownActivity activity, String[] names, View view, HashMap item, int position) {
        activity.onSwitchItemClick(names, view, item, position);
    }

    public static void dispatchBackClick(DownActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.milkWhite);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        // Dark status-bar text whenever uiMode is not exactly 33, as in BrowserActivity.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.back.setOnClickListener(new ViewActionClickListener(0, this));
        UiHelper.applyCardCorners(this.context, this.binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(this.context, this.binding.cardTwo, 24, 24, 24, 24);
        // Runs after the bars and cards are styled; the callbacks below rely on mAdapter, which
        // initData creates.
        initData();
    }

    /**
     * Every state callback passes the task's entity to updateState; only the running callback uses
     * setProgress.
     */
    public void onPre(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void onWait(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskCancel(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskFail(DownloadTask downloadTask) {
        // Only this handler tolerates a null task or entity; the other callbacks would throw on
        // one.
        if (downloadTask != null) {
            if (downloadTask.getEntity() != null) {
                this.mAdapter.updateState(downloadTask.getEntity());
            }
        }
    }

    public void taskResume(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskRunning(DownloadTask downloadTask) {
        // Progress ticks go to setProgress rather than updateState.
        this.mAdapter.setProgress(downloadTask.getEntity());
    }

    public void taskStart(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskStop(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }
}
