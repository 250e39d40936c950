/*
 * Exactly one side is set, by the constructor chosen; callers test exception first, since a null
 * value alone can't tell a failure from a null result.
 */
package task;

/**
 * The outcome of a ResultTask: either a value, or the exception that ended the work.
 */
public final class TaskResult<T> {
    public final T value;
    public final Throwable exception;

    public TaskResult(T value) {
        this.value = value;
        this.exception = null;
    }

    public TaskResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
