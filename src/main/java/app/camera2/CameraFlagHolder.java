/*
 * Records at construction whether the given quirks include AutoFlashUnderExposedQuirk; initialized
 * starts false and nothing here sets it.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.core.impl.Quirks;

public final class CameraFlagHolder {

    public final boolean enabled;
    public boolean initialized = false;

    public CameraFlagHolder(final Quirks cameraInfo) {
        this.enabled = cameraInfo.get(AutoFlashUnderExposedQuirk.class) != null;
    }
}
