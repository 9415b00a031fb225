/*
 * Static setters that forward a cluster focus target id to a View and write a raw color mode value
 * straight into a Configuration's colorMode field.
 */
package app.compat.wrappers;

import android.content.res.Configuration;
import android.view.View;

public final class ViewConfigCompat {
    public static void setNextClusterForward(
            int nextClusterForwardId,
            View view) {
        view.setNextClusterForwardId(nextClusterForwardId);
    }

    public static void setColorMode(
            Configuration config,
            int colorModeInt) {
        config.colorMode = colorModeInt;
    }
}
