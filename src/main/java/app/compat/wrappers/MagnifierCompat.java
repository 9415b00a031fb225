/*
 * Forwards the clipping flag to Magnifier.Builder.setClippingEnabled before the magnifier is
 * built.
 */
package app.compat.wrappers;

import android.widget.Magnifier;

public final class MagnifierCompat {
    public static void setMagnifierClipping(Magnifier.Builder builder, boolean enabled) {
        builder.setClippingEnabled(enabled);
    }
}
