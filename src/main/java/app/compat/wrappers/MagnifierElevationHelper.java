/*
 * Sets the elevation on a Magnifier.Builder, passing the float unchanged.
 */
package app.compat.wrappers;

public final class MagnifierElevationHelper {
    public static void applyElevation(android.widget.Magnifier.Builder builder, float elevation) {
        builder.setElevation(elevation);
    }
}
