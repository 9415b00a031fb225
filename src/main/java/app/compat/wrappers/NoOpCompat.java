/*
 * Holds one static method that takes no arguments and does nothing.
 */
package app.compat.wrappers;

public final class NoOpCompat {
    public static void noOp() {
    }
}
