/*
 * Decides once, at construction, whether any of three surface quirks is present. The first is read
 * from the second quirk set and the other two from the first. closeAll closes a whole list of
 * deferrable surfaces only when at least one flag is set.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;

import java.util.List;

public final class DeferrableSurfaceCloser {

    public final boolean hasFlagA;
    public final boolean hasFlagB;
    public final boolean hasFlagC;

    public DeferrableSurfaceCloser(Quirks cameraInfo1, final Quirks cameraInfo2) {
        this.hasFlagA = cameraInfo2.contains(TextureViewIsClosedQuirk.class);
        this.hasFlagB = cameraInfo1.contains(PreviewOrientationIncorrectQuirk.class);
        this.hasFlagC = cameraInfo1.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    public void closeAll(final List<DeferrableSurface> surfaces) {
        // Does nothing when no flag is set or the list is null; an empty list still logs the
        // message once, with nothing closed.
        if (hasFlagA || hasFlagB || hasFlagC) {
            if (surfaces != null) {
                for (DeferrableSurface surface : surfaces) {
                    surface.close();
                }
                Logger.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
