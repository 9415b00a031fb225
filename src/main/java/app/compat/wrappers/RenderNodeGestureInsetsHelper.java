/*
 * Holds two independent one-call helpers: one turns off a RenderNode's compositing layer with a
 * null paint, and the other sets mandatory system gesture insets on a WindowInsets.Builder.
 */
package app.compat.wrappers;

import androidx.annotation.NonNull;

public final class RenderNodeGestureInsetsHelper {
    public static void disableCompositingLayer(@NonNull android.graphics.RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }

    public static void applyMandatorySystemGestureInsets(@NonNull android.view.WindowInsets.Builder builder, @NonNull android.graphics.Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
