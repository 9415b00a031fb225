/*
 * Turns one capture result into a batch of still-capture requests. Each stored config is copied
 * into a builder and given either a buffered image's capture result or a template chosen from the
 * pipeline's mode, plus an auto-flash AE mode when the flags allow it, and each builder is paired
 * with a future. All built configs are submitted in one call, and the returned result completes
 * once every per-request future does.
 */
package app.dispatch4;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera2options.CaptureOptions;
import app.cameraconfig.CameraResult;
import app.cameraconfig.CaptureRequestConfig;
import app.cameraconfig.MutableOptions;
import app.cameraconfig.OptionsBundle;
import app.cameracore.ImageDetails;
import app.concurrent.PendingResult;
import app.futures.FutureAdapter;
import app.futureutil.AsyncTransform;
import app.futureutil.FutureLists;
import app.imaging.ResultImageInfo;
import app.camera2.CameraFlagHolder;

public final class CaptureResultMapper implements AsyncTransform {
    public final CapturePipeline.Pipeline captureState;

    /**
     * The request configs to rebuild, in submission order; each produces one future and one
     * submitted config.
     */
    public final List captureConfigs;

    /**
     * Any nonzero value disables the auto-flash AE mode for every request in the batch.
     */
    public final int requestFlags;

    public CaptureResultMapper(CapturePipeline.Pipeline captureState, List captureConfigs, int requestFlags) {
        this.captureState = captureState;
        this.captureConfigs = captureConfigs;
        this.requestFlags = requestFlags;
    }

    @Override
    public final PendingResult apply(Object input) {
        TotalCaptureResult result = (TotalCaptureResult) input;
        CapturePipeline.Pipeline state = this.captureState;
        ArrayList list = new ArrayList<>();
        ArrayList<CaptureRequestConfig> configs = new ArrayList<>();
        Iterator iterator = captureConfigs.iterator();
        while (iterator.hasNext()) {
            FilterItemAdapter control = state.control;
            CaptureRequestConfig config = (CaptureRequestConfig) iterator.next();
            CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder(config);
            CameraResult cameraResult = null;
            // Starts as 1 and is cleared below unless the flag checks pass.
            int useAutoFlash = 1;
            int template = config.templateType;
            // Zero-shutter-lag requests reuse the result of a buffered image when one is available
            if (template == 5 && !control.zslControl.isBlocked()) {
                ZeroLagCapture zsl = control.zslControl;
                // A buffered image is used only when ZSL is not paused and the polled image is
                // non-null and accepted. An image whose info is not ResultImageInfo leaves
                // cameraResult null, so the template path below is used.
                if (!zsl.isPaused()) {
                    androidx.camera.core.j_2 image = zsl.pollImage();
                    if (image != null && zsl.accepts(image)) {
                        ImageDetails info = image.j0();
                        if (info instanceof ResultImageInfo) {
                            cameraResult = ((ResultImageInfo) info).result;
                        }
                    }
                }
            }
            if (cameraResult != null) {
                builder.captureResult = cameraResult;
            } else {
                // Template 4 is video snapshot, 2 is still capture, -1 keeps the request's own template
                int templateType;
                // Capture mode 3 without a block gives 4. A request template other than -1 or 5
                // keeps its own template. A template of -1, or 5 with no buffered result, becomes
                // 2.
                if (state.captureMode == 3 && !state.videoSnapshotBlocked) {
                    templateType = 4;
                } else if (template != -1 && template != 5) {
                    templateType = -1;
                } else {
                    templateType = 2;
                }
                if (templateType != -1) {
                    builder.templateType = templateType;
                }
            }
            CameraFlagHolder flags = state.flagHolder;
            // The AE mode value 3 is added only when the flags are initialized and enabled and
            // requestFlags is 0; for example, requestFlags = 1 skips it.
            if (!flags.initialized || requestFlags != 0 || !flags.enabled) {
                useAutoFlash = 0;
            }
            if (useAutoFlash != 0) {
                MutableOptions options = MutableOptions.create();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                Integer integer = 3;
                options.insert(CaptureOptions.keyFor(key), integer);
                builder.addOptions(new CaptureOptions(OptionsBundle.from(options)));
            }
            // Futures and configs are appended in the same loop, so list positions match between
            // the two.
            list.add(FutureAdapter.getFuture(new CaptureResolver(0, state, builder)));
            configs.add(builder.build());
        }
        // Every request goes out in one call, after all builders are complete.
        state.control.submitCaptureRequests(configs);
        return FutureLists.allOf(list);
    }
}
