/*
 * Empty final class with no members; it only names a type.
 */
package app.network;

public final class ErrorCode {
}
