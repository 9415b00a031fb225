/*
 * Adapts a CameraX instance to the e_2.a_2 callback. The a callback passes each captured image to
 * the static CameraX.d together with the held instance, and b does nothing.
 */
package app.camera;

import androidx.camera.core.e_2;

import com.ixrevan.sns.core.domain.camera.CameraX;

import imaging.CapturedImage;

public final class CameraXCallback implements e_2.a_2 {
    public final CameraX cameraX;

    @Override
    public final void b() {
    }

    public CameraXCallback(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public final void a(CapturedImage capturedImage) {
        CameraX.d(this.cameraX, capturedImage);
    }
}
