package app.callbacks;

import androidx.camera.core.ImageProxy;

import app.dispatch.m0_2;

public final class ImageProcessor {

    public final androidx.camera.core.h_2.o_2 processWithOutput(InputPacket inputPacket) throws m0_2 {
        throw null;
    }

    public final ImageProxy process(InputPacket inputPacket) throws m0_2 {
        throw null;
    }

    /**
     * Input for ImageProcessor.
     */
    public static abstract class InputPacket {

        /**
         * InputPacketImpl supplies both getters and never returns null from either.
         */
        public abstract ImageProxy getImageProxy();

        public abstract ProcessingRequest getProcessingRequest();
    }
}
