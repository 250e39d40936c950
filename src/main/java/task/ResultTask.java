/*
 * Holds the result of a Callable that runs either at once on the caller's thread or on a shared
 * pool. setResult stores that result once and posts a DispatchRunnable to the main looper, which
 * then notifies the listeners. Listener sets and delivery are guarded by the task's own monitor.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class ResultTask<T> {
    /**
     * One cached pool is shared by every task. It creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * A LinkedHashSet notifies listeners in the order they were added and ignores a listener added
     * twice.
     */
    public final LinkedHashSet<ResultListener> successListeners = new LinkedHashSet<>(1);
    public final LinkedHashSet<ResultListener> failureListeners = new LinkedHashSet<>(1);
    /**
     * Posting through a handler bound to the main looper means listeners always run on the UI
     * thread, even in synchronous mode.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable public volatile TaskResult<T> result = null;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ResultTask() {
        throw null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ResultTask(Callable<TaskResult<T>> callable, boolean runSynchronously) {
        // In synchronous mode a Throwable thrown by the callable is wrapped as is. On the pool
        // path it arrives wrapped in an ExecutionException.
        if (runSynchronously) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new TaskResult<>(e));
            }
        } else
            EXECUTOR.execute(new ResultFutureTask(callable));
    }

    public final synchronized void notifySuccess(T value) {
        for (ResultListener listener : new ArrayList<>(successListeners))
            listener.onResult(value);
    }

    /**
     * A listener added after a failure is told about it at once and is still registered. If the
     * dispatch posted later also runs, it receives the exception again.
     */
    public final synchronized void addFailureListener(ResultListener listener) {
        if (result != null && result.exception != null)
            listener.onResult(result.exception);
        failureListeners.add(listener);
    }

    public final synchronized void removeFailureListener(ResultListener listener) {
        failureListeners.remove(listener);
    }

    /**
     * A second call throws IllegalStateException, so each task reports exactly one outcome.
     */
    public final void setResult(@Nullable TaskResult<T> taskResult) {
        if (result != null)
            throw new IllegalStateException("A task may only be set once.");
        result = taskResult;
        // The result is assigned before the post, so the runnable can read it from the volatile
        // field.
        handler.post(new DispatchRunnable(0, this));
    }

    public final class ResultFutureTask extends FutureTask<TaskResult<T>> {
        public ResultFutureTask(Callable<TaskResult<T>> callable) {
            super(callable);
        }

        /**
         * A cancelled future sets no result, so listeners are never called for it.
         */
        @Override
        public final void done() {
            if (isCancelled())
                return;
            try {
                ResultTask.this.setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                ResultTask.this.setResult(new TaskResult<>(e));
            }
        }
    }
}
