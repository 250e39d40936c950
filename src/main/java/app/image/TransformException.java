/*
 * Checked exception that only wraps the cause of a failed image transform.
 */
package app.image;

public class TransformException extends Exception {
    public TransformException(Throwable cause) {
        super(cause);
    }
}
