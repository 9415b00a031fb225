/*
 * Captures two auto-flash quirk flags at construction. hasFlagA comes from the given camera's
 * quirks, while hasFlagB is read from the device-wide quirk list, so hasFlagB is the same for
 * every camera on a device.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.core.impl.Quirks;

public final class CameraFlagsHolder {

    public final boolean hasFlagA;
    public final boolean hasFlagB;

    public CameraFlagsHolder(Quirks cameraInfo) {
        this.hasFlagA = cameraInfo.contains(ImageCaptureFailWithAutoFlashQuirk.class);
        this.hasFlagB = DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
    }
}
