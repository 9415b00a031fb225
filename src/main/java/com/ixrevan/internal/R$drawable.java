/*
 * Holds two mutable int identifiers, looked up by drawable name.
 */
package com.ixrevan.internal;

public final class R$drawable {
    public static int circular_progress_bar_countdown = 2131230943;
    public static int circular_progress_bar_recording = 2131230944;
}
