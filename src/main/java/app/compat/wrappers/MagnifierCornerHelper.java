/*
 * Sets the corner radius on a Magnifier.Builder, passing the float unchanged.
 */
package app.compat.wrappers;

public final class MagnifierCornerHelper {
    public static void applyCornerRadius(android.widget.Magnifier.Builder builder, float corner) {
        builder.setCornerRadius(corner);
    }
}
