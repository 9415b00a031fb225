/*
 * Reads the target auto-exposure FPS range from AeFpsRangeLegacyQuirk when the camera has that
 * quirk. zoomRange is null otherwise, so callers must check it before use.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.Quirks;

import android.util.Range;

public final class ZoomRangeHolder {

    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(final Quirks cameraInfo) {
        AeFpsRangeLegacyQuirk zoomQuirk = (AeFpsRangeLegacyQuirk) cameraInfo.get(AeFpsRangeLegacyQuirk.class);
        this.zoomRange = zoomQuirk == null ? null : zoomQuirk.getTargetAeFpsRange();
    }
}
