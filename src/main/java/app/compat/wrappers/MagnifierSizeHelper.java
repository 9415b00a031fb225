/*
 * Sets the width and height on a Magnifier.Builder, in that order.
 */
package app.compat.wrappers;

public final class MagnifierSizeHelper {
    public static void applyMagnifierSize(android.widget.Magnifier.Builder  builder, int width, int height) {
        builder.setSize(width, height);
    }
}
