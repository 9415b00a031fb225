package com.onesignal;

/**
 * Holds a static method whose call has no effect.
 */
public final class NoOpUtil {

    /**
     * Performs no operation.
     */
    public static void noOp() {}
}
