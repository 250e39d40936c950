/*
 * Forwards each Aria download-task callback to the matching public method of a DownActivity, which
 * updates that task's row. setListener must supply the activity before any callback arrives,
 * because every forwarding method dereferences the stored reference. onTaskFail drops the
 * exception and passes only the task.
 */
package com.ning.appstore;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * Set only by setListener; the cast there throws ClassCastException for any object that is not
     * a DownActivity.
     */
    private DownActivity activity;

    @Override
    public void onPre(DownloadTask downloadTask) {
        this.activity.onPre(downloadTask);
    }

    @Override
    public void onTaskCancel(DownloadTask downloadTask) {
        this.activity.taskCancel(downloadTask);
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        this.activity.taskComplete(downloadTask);
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception exc) {
        this.activity.taskFail(downloadTask);
    }

    @Override
    public void onTaskResume(DownloadTask downloadTask) {
        this.activity.taskResume(downloadTask);
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        this.activity.taskRunning(downloadTask);
    }

    @Override
    public void onTaskStart(DownloadTask downloadTask) {
        this.activity.taskStart(downloadTask);
    }

    @Override
    public void onTaskStop(DownloadTask downloadTask) {
        this.activity.taskStop(downloadTask);
    }

    @Override
    public void onWait(DownloadTask downloadTask) {
        this.activity.onWait(downloadTask);
    }

    @Override
    public void setListener(Object obj) {
        this.activity = (DownActivity) obj;
    }
}
