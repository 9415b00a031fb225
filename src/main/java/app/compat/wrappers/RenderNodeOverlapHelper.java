/*
 * Holds two independent one-call helpers: one marks a RenderNode as having overlapping rendering,
 * and the other sets stable insets on a WindowInsets.Builder.
 */
package app.compat.wrappers;

import androidx.annotation.NonNull;

public final class RenderNodeOverlapHelper {
    public static void enableOverlappingRendering(@NonNull android.graphics.RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void applyStableInsets(@NonNull android.view.WindowInsets.Builder builder, @NonNull android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }
}
