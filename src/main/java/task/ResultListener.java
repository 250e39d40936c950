/*
 * A single Object parameter serves both a value and an exception, so the listener casts to what it
 * expects.
 */
package task;

// Receives a ResultTask's value (success listeners) or its exception (failure listeners)
public interface ResultListener {
    void onResult(Object result);
}
