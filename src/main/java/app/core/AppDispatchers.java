package app.core;

import kotlin.collections.CollectionsKt;

public final class AppDispatchers {
    /**
     * Throws the ArithmeticException kotlin raises when an index counted along a collection
     * overflows Int.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
