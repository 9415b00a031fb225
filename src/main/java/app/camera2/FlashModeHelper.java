/*
 * Works around TorchIsClosedAfterImageCapturingQuirk. hasFlashRequest reports whether a burst of
 * requests on an affected device uses torch mode, and applyFlashOff returns a copy of a capture
 * config with the flash mode set to off. Each instance reads the quirk from the device-wide list
 * once.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.ArrayList;

public final class FlashModeHelper {

    public final boolean hasFlashQuirk = DeviceQuirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;

    public static CaptureConfig applyFlashOff(CaptureConfig captureConfig) {
        // Builds a new config and leaves the input untouched; only the template type, surfaces and
        // implementation options are carried over, so other fields of the source are not copied.
        final CaptureConfig.Builder captureConfigBuilder = new CaptureConfig.Builder();

        // Copy the source fields
        captureConfigBuilder.setTemplateType(captureConfig.getTemplateType());

        // Copy the surfaces
        for (DeferrableSurface surface : captureConfig.getSurfaces()) {
            captureConfigBuilder.addSurface(surface);
        }

        // Copy the original configs
        captureConfigBuilder.addImplementationOptions(captureConfig.getImplementationOptions());

        // Add the option that turns the flash off
        final MutableOptionsBundle configBuilder = MutableOptionsBundle.create();
        // Value 0 is CaptureRequest.FLASH_MODE_OFF.
        final Integer flashMode = 0;
        configBuilder.insertOption(
                Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.FLASH_MODE), flashMode);

        captureConfigBuilder.addImplementationOptions(new Camera2ImplConfig(OptionsBundle.from(configBuilder)));

        return captureConfigBuilder.build();
    }

    public boolean hasFlashRequest(ArrayList captureRequestLists, boolean isBurst) {
        // Without the quirk, or when isBurst is false, the answer is false without any scan; an
        // empty list also gives false.
        if (hasFlashQuirk && isBurst) {
            // We have a flash quirk device and true parameter, have to check the flash mode within
            // CaptureRequest list and decide whether applying flash quirk
            for (CaptureRequest request : (ArrayList<CaptureRequest>) captureRequestLists) {
                Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
                // The null check skips requests that never set a flash mode; the first request in
                // FLASH_MODE_TORCH ends the scan with true.
                if (flashMode != null &&
                        flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }
        return false;
    }
}
