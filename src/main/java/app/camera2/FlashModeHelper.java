package app.camera2;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

public final class FlashModeHelper {

    public final boolean hasFlashQuirk = y.k_2.a(y.c0_2.class) != null;

    /**
     * Builds a new config from the input's fields; the input itself is never modified here.
     */
    public static d0.g0_2 applyFlashOff(d0.g0_2 captureConfig) {
        final d0.g0_2.a_2 captureConfigBuilder = new d0.g0_2.a_2();

        // Copy the source fields
        captureConfigBuilder.c = captureConfig.c;

        // Copy the surfaces
        for (d0.l0_2 surface : captureConfig.a()) {
            captureConfigBuilder.a.add(surface);
        }

        // Copy the original configs
        captureConfigBuilder.c(captureConfig.b);

        // Add the option that turns the flash off
        final d0.h1_2 configBuilder = d0.h1_2.B();
        // Zero is the CaptureRequest value for flash off.
        final Integer flashMode = 0;
        configBuilder.E(
                u.a_2.A(CaptureRequest.FLASH_MODE), flashMode);

        captureConfigBuilder.c(new u.a_2(d0.m1_2.A(configBuilder)));

        return captureConfigBuilder.d();
    }

    public boolean hasFlashRequest(ArrayList captureRequestLists, boolean isBurst) {
        // Both the quirk and the burst flag are required; otherwise no request is inspected.
        if (hasFlashQuirk && isBurst) {
            // We have a flash quirk device and true parameter, have to check the flash mode within
            // CaptureRequest list and decide whether applying flash quirk
            for (CaptureRequest request : (ArrayList<CaptureRequest>) captureRequestLists) {
                Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
                // A request with no flash mode set counts as not torch.
                if (flashMode != null &&
                        flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                    // Returns at the first torch request, since one is enough.
                    return true;
                }
            }
        }
        return false;
    }
}
