package app.camera2;

public final class OptionalFeatureHolder {

    public final boolean supported;

    public OptionalFeatureHolder(final d0.q1_2 cameraInfo) {
        this.supported = cameraInfo.b(y.d0_2.class);
    }
}
