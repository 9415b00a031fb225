/*
 * Looks up CaptureSessionOnClosedNotCalledQuirk in the given quirks and keeps it; the field is
 * null when the quirk is absent.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.core.impl.Quirks;

public final class CaptureOptionsHolder {

    public final CaptureSessionOnClosedNotCalledQuirk captureOptions;

    public CaptureOptionsHolder(final Quirks cameraInfo) {
        this.captureOptions = (CaptureSessionOnClosedNotCalledQuirk) cameraInfo.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }
}
