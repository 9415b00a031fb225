/*
 * Static helpers that create a new platform CloseGuard on each call and set the insets for one
 * inset type on a given WindowInsets.Builder.
 */
package app.compat.wrappers;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;

public final class CloseGuardCompat {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static void setBuilderInsets(
            WindowInsets.Builder builder,
            int wInsetType,
            Insets insets) {
        builder.setInsets(wInsetType, insets);
    }
}
