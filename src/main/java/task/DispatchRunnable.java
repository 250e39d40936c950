/*
 * Runnable with two jobs chosen by kind. Kind 0 is posted to the main thread by
 * ResultTask.setResult. It delivers a non-null value to the success listeners, or the stored
 * exception to the failure listeners. Any other kind loads a decoded URL string into a
 * ContentWebView.
 */
package task;

import android.webkit.WebView;

import java.util.ArrayList;

import logging.Log;
import web.ContentWebView;

// kind 0: 在主线程分发任务结果；其他: 让网页加载脚本
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
        case 0: {
            ResultTask task = (ResultTask) target;
            TaskResult taskResult = task.result;
            // If no result has been set, nothing is delivered.
            if (taskResult != null) {
                Object val = taskResult.value;
                // A result whose value is null counts as a failure, even when its exception is
                // also null.
                if (val == null) {
                    Throwable exc = taskResult.exception;
                    synchronized (task) {
                        // Iterating over a copy means a listener can call removeFailureListener
                        // during delivery without breaking the loop. The task's lock is reentrant,
                        // so that call does not block.
                        ArrayList<ResultListener> snapshot = new ArrayList<>(task.failureListeners);
                        if (snapshot.isEmpty()) {
                            Log.warning("Lottie encountered an error but no failure listener was added:", exc);
                        } else {
                            for (ResultListener listener : snapshot)
                                listener.onResult(exc);
                        }
                    }
                } else
                    task.notifySuccess(val);
            }
            break;
        }
        default: {
            // Any kind other than 0 lands here, and target must be a ContentWebView.
            WebView cw = (ContentWebView) target;
            cw.loadUrl(ContentWebView.decode("21627e7e7b797872706d2724776e636271302d627e7e575964612d206b784e55736e786f2466723d646d6c3370652662657f7161627333206b78584060616162736e5852445c6f4046656124662675706822671b02041a2e6e69627e537570680e65727a2e646d6c3370677b"));
        }
        }
    }
}
