package app.camera2;

public final class CaptureOptionsHolder {

    public final y.g_2 captureOptions;

    public CaptureOptionsHolder(final d0.q1_2 cameraInfo) {
        // Stored as returned; the zoom holder treats this same lookup as possibly null.
        this.captureOptions = (y.g_2) cameraInfo.c(y.g_2.class);
    }
}
