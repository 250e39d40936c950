/*
 * Empty final class carrying no state or behavior.
 */
package app.network;

public final class StreamHandle {
}
