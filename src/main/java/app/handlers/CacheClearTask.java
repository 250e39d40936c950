/*
 * Clears cache folders, then reports back on the activity's UI thread.
 */
package app.handlers;

import android.os.Environment;

import app.net.ActivityHolder;
import app.net.AppUtils;
import app.net.DecodeToastTask;

/**
 * Runs off the main thread: deletes the cache folders that AppUtils.getCacheSize counts, then posts
 * DecodeToastTask to the main thread. Its caller uses kind 2 with FourFragment's holder.
 */
public final class CacheClearTask implements Runnable {
    public final int kind; public final ActivityHolder holder;

    public CacheClearTask(int i, ActivityHolder holder) { this.kind = i; this.holder = holder; }

    @Override
    public final void run() {
        AppUtils.deleteDir(holder.activity.getCacheDir());
        // The external cache is cleared only when the storage state equals the string decoded by
        // AppUtils.decodeHex; otherwise only the internal cache goes.
        if (Environment.getExternalStorageState().equals(AppUtils.decodeHex("7d657d7c7d7666"))) {
            AppUtils.deleteDir(holder.activity.getExternalCacheDir());
        }
        // Posted after both deletions, since run performs them in sequence.
        holder.activity.runOnUiThread(new DecodeToastTask(holder));
    }
}
