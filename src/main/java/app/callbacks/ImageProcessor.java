/*
 * Declares two processing entry points and the abstract input both take, which pairs an ImageProxy
 * with its ProcessingRequest; InputPacketImpl is the concrete input in this package.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

import androidx.camera.core.ImageCaptureException;

public final class ImageProcessor {

    public final ImageCapture.OutputFileResults processWithOutput(InputPacket inputPacket) throws ImageCaptureException {
        throw null;
    }

    public final ImageProxy process(InputPacket inputPacket) throws ImageCaptureException {
        throw null;
    }

    /**
     * Input for ImageProcessor.
     */
    public static abstract class InputPacket {

        public abstract ImageProxy getImageProxy();

        public abstract ProcessingRequest getProcessingRequest();
    }
}
