/*
 * Async step that runs once the required surfaces are ready. It takes the builder held by the
 * session config and calls v.j2_2.y with the device, surface config and list given at
 * construction, returning that future as the step's result.
 */
package app.camera2;

import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class CaptureSessionMapper implements g0.a_2 {

    public final CameraCaptureSessionHolder.CaptureCallbacks sessionConfig;
    public final CameraDevice device;
    public final x.j_2 surfaceConfig;
    public final List surfaces;

    public CaptureSessionMapper(final v.h1_2 sessionConfig, final CameraDevice device, final x.j_2 surfaceConfig, final List surfaces) {
        this.sessionConfig = sessionConfig;
        this.device = device;
        this.surfaceConfig = surfaceConfig;
        this.surfaces = surfaces;
    }

    @Override
    public vg.a_2 apply(final Object input) {
        List readySurfaces = (List) input;
        // The field is typed as the marker interface, but the constructor accepts only a v.h1_2,
        // so this cast holds for every instance.
        final v.j2_2 builder = (v.j2_2) ((v.h1_2) this.sessionConfig).b;

        return v.j2_2.y(builder, this.device, this.surfaceConfig, this.surfaces);
    }
}
