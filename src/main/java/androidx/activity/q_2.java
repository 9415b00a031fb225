/*
 * Registers a back-invoked callback on a dispatcher at priority 1000000, above the default
 * priority of 0.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public final class q_2 {
    public static void b(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
