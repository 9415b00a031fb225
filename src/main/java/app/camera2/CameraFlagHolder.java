package app.camera2;

public final class CameraFlagHolder {

    public final boolean enabled;
    /**
     * Starts false; nothing in this class sets it, so updating it is up to callers.
     */
    public boolean initialized = false;

    public CameraFlagHolder(final d0.q1_2 cameraInfo) {
        this.enabled = cameraInfo.c(y.d_2.class) != null;
    }
}
