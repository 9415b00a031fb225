/*
 * After a capture completes, resubmits the session's current capture config with flash mode forced
 * off. The setup is read under the session's state lock, and nothing is sent when no setup exists.
 */
package app.dispatch4;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

import app.cameraconfig.CaptureRequestConfig;
import app.cameraconfig.SessionSetup;
import app.dispatch.Logger2;
import app.camera2.FlashModeHelper;

public final class FlashOffCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final LocaleList captureSession;

    public FlashOffCaptureCallback(LocaleList session) {
        captureSession = session;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        synchronized (captureSession.stateLock) {
            SessionSetup setup = captureSession.sessionSetup;
            if (setup != null) {
                CaptureRequestConfig captureRequest = setup.captureConfig;
                Logger2.debug("CaptureSession", "Submit FLASH_MODE_OFF request");

                // The submission happens while the state lock is still held, so the setup read
                // above is the one submitted.
                captureSession.issueCaptureRequests(Collections.singletonList(FlashModeHelper.applyFlashOff(captureRequest)));
            }
        }
    }
}
