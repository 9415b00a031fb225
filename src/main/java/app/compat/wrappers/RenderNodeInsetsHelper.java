/*
 * Holds two independent one-call helpers: one turns on a RenderNode's compositing layer with a
 * null paint, and the other sets system window insets on a WindowInsets.Builder.
 */
package app.compat.wrappers;

import androidx.annotation.NonNull;

public final class RenderNodeInsetsHelper {

    public static void enableCompositingLayer(@NonNull android.graphics.RenderNode node) {
        node.setUseCompositingLayer(true, null);
    }

    public static void applySystemWindowInsets(@NonNull android.view.WindowInsets.Builder builder, @NonNull android.graphics.Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

}
