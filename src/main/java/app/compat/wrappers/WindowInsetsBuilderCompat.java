/*
 * Returns a new, empty WindowInsets.Builder on each call.
 */
package app.compat.wrappers;

import android.view.WindowInsets;

public final class WindowInsetsBuilderCompat {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
