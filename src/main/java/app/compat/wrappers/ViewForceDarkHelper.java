/*
 * Holds three independent one-call helpers: one clears a RenderNode's overlapping-rendering flag,
 * one stops force dark from applying to a view, and one sets system gesture insets on a
 * WindowInsets.Builder.
 */
package app.compat.wrappers;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewForceDarkHelper {
    public static void disableOverlappingRendering(@NonNull android.graphics.RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void disallowForceDark(@NonNull View view) {
        view.setForceDarkAllowed(false);
    }

    public static void applySystemGestureInsets(@NonNull android.view.WindowInsets.Builder builder, @NonNull android.graphics.Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
