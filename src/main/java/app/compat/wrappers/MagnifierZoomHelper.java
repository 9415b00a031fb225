/*
 * Sets the initial zoom on a Magnifier.Builder, passing the float unchanged.
 */
package app.compat.wrappers;

public final class MagnifierZoomHelper {
    public static void applyInitialZoom(android.widget.Magnifier.Builder builder, float zoom) {
        builder.setInitialZoom(zoom);
    }
}
