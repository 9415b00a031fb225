/*
 * Records at construction whether the given quirks contain UseTorchAsFlashQuirk; the value never
 * changes afterwards.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.impl.Quirks;

public final class OptionalFeatureHolder {

    public final boolean supported;

    public OptionalFeatureHolder(final Quirks cameraInfo) {
        this.supported = cameraInfo.contains(UseTorchAsFlashQuirk.class);
    }
}
