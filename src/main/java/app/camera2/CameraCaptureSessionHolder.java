/*
 * Keeps a future that the first started capture resolves when the holder is enabled, and an
 * already finished future when it is not. It also offers a static helper that waits for all
 * required surfaces before building a capture session. The capture callback reads and clears the
 * shared completer field. onCaptureStarted hands it null once, and onCaptureSequenceAborted
 * cancels its pending result, so later events find nothing to act on.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;

public final class CameraCaptureSessionHolder {

    public final Object lock = new Object();

    public final boolean enabled;

    /**
     * Already finished with null when disabled; otherwise it is settled through the completer by
     * the capture callback.
     */
    public final vg.a_2<Void> future;

    public b4.b_2.a_2<Void> completer;

    public boolean captureStarted;

    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(final CameraCaptureSession session, final CaptureRequest request, final long timestamp, final long frameNumber) {
            // The null check makes this fire once: the field is cleared after the first start, so
            // later frames do nothing.
            if (completer != null) {
                completer.b(null);
                completer = null;
            }
        }

        @Override
        public void onCaptureSequenceAborted(final CameraCaptureSession session, final int sequenceId) {
            // Cancel the pending future and drop its references
            if (completer != null) {
                completer.d = true;
                b4.b_2.d_2 result = completer.b;
                // The references are dropped only when the cancel succeeds; either way, the holder
                // forgets the completer afterwards.
                if (result != null && result.b.cancel(true)) {
                    completer.a = null;
                    completer.b = null;
                    completer.c = null;
                }

                completer = null;
            }
        }
    };

    public CameraCaptureSessionHolder(d0.q1_2 cameraInfo) {
        enabled = cameraInfo.b(y.h_2.class);

        // Which future is used depends on enabled, which is fixed at construction; b0.k0_2
        // receives this holder itself.
        this.future = enabled
                ? b4.b_2.a(new b0.k0_2(3, this))
                : g0.f_2.e(null);
    }

    // Waits for all surfaces, then maps them to the session setup.
    public static g0.d_2 createCaptureSession(final CameraDevice cameraDevice, final x.j_2 sessionConfigData, final v.h1_2 sessionConfig, final List queue, final ArrayList surfaces) {
        // Collects the value j() returns for each required surface, in list order; the combined
        // result is then mapped by CaptureSessionMapper on the executor from unnamed.c_2.q().
        final ArrayList surfaceVector = new ArrayList();

        for (v.e2_2 requiredSurface : (ArrayList<v.e2_2>) surfaces) {
            surfaceVector.add(requiredSurface.j());
        }

        return g0.d_2.a(g0.f_2.h(surfaceVector)).c(new CaptureSessionMapper(sessionConfig, cameraDevice, sessionConfigData, queue), unnamed.c_2.q());
    }

    @FunctionalInterface
    public interface CaptureCallbacks { }
}
