package app.slide;

import kotlin.ResultKt;

/**
 * Checks called by the decompiled coroutine lambdas and the Hilt fragment base: the result check
 * hands on to kotlin's own, a failed requirement throws IllegalStateException with the message.
 */
public final class Checks {
    private Checks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
