package app.camera2;

import java.util.List;

public final class DeferrableSurfaceCloser {

    public final boolean hasFlagA;
    public final boolean hasFlagB;
    public final boolean hasFlagC;

    public DeferrableSurfaceCloser(d0.q1_2 cameraInfo1, final d0.q1_2 cameraInfo2) {
        // Flag A comes from the second info object, flags B and C from the first.
        this.hasFlagA = cameraInfo2.b(y.b0_2.class);
        this.hasFlagB = cameraInfo1.b(y.x_2.class);
        this.hasFlagC = cameraInfo1.b(y.i_2.class);
    }

    public void closeAll(final List<d0.l0_2> surfaces) {
        // Closes only when at least one flag is set; a null list does nothing and skips the log.
        if (hasFlagA || hasFlagB || hasFlagC) {
            if (surfaces != null) {
                for (d0.l0_2 surface : surfaces) {
                    surface.a();
                }
                b0.t0_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
