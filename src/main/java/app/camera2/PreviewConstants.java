/*
 * Shared preview values: a fixed 320x240 size and a by-area size comparator built with false. Each
 * instance also holds the device-wide RepeatingStreamConstraintForVideoRecordingQuirk, which is
 * null when the device lacks it.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;
import androidx.camera.core.impl.utils.CompareSizesByArea;

import android.util.Size;

public final class PreviewConstants {

    public static final Size PREVIEW_SIZE = new Size(
            320, 240);

    public static final CompareSizesByArea DEFAULT_CONFIG = new CompareSizesByArea(false);

    public final RepeatingStreamConstraintForVideoRecordingQuirk cameraQuirks = DeviceQuirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
