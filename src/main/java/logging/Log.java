/*
 * Writes a message and its throwable to Android's log as a warning under the fixed tag "logging".
 */
package logging;

public final class Log {

    public static void warning(String message, Throwable e) {
        android.util.Log.w("logging", message, e);
    }
}
