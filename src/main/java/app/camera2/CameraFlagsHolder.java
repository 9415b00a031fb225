package app.camera2;

public final class CameraFlagsHolder {

    public final boolean hasFlagA;
    public final boolean hasFlagB;

    public CameraFlagsHolder(d0.q1_2 cameraInfo) {
        this.hasFlagA = cameraInfo.b(y.q_2.class);
        // Looked up globally, not through this camera's info like flag A.
        this.hasFlagB = y.k_2.a(y.j_2.class) != null;
    }
}
