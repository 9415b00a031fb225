/*
 * Supplies a ScreenFlashListener for image capture through its single onCompleted callback.
 */
package app.callbacks;

public final class NoopCallback implements androidx.camera.core.ImageCapture.ScreenFlashListener {
    public final void onCompleted() {
        throw null;
    }
}
