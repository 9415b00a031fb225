/*
 * Immutable pairing of a ProcessingRequest with an ImageProxy. Both are checked for null at
 * construction, so the accessors, toString, equals and hashCode can use the fields without further
 * checks.
 */
package app.callbacks;

import androidx.camera.core.ImageProxy;

/**
 * Value-class for an input packet to the {@link ImageProcessor}.
 */
public final class InputPacketImpl extends ImageProcessor.InputPacket {
    public final ProcessingRequest mProcessingRequest;
    public final ImageProxy mImageProxy;

    public InputPacketImpl(ProcessingRequest processingRequest, ImageProxy imageProxy) {
        // Rejecting null here is what lets equals and hashCode call methods on both fields
        // unconditionally; the message names the missing argument.
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        mProcessingRequest = processingRequest;
        if (imageProxy == null) {
            throw new NullPointerException("Null imageProxy");
        }
        mImageProxy = imageProxy;
    }

    @Override
    public final ImageProxy getImageProxy() {
        return mImageProxy;
    }

    @Override
    public final ProcessingRequest getProcessingRequest() {
        return mProcessingRequest;
    }

    @Override
    public final String toString() {
        return "InputPacket{"
                + "processingRequest=" + mProcessingRequest
                + ", imageProxy=" + mImageProxy
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InputPacket and reads it through its accessors, so an instance of another
        // InputPacket subclass with equal parts also compares equal.
        if (o instanceof ImageProcessor.InputPacket) {
            ImageProcessor.InputPacket that = (ImageProcessor.InputPacket) o;
            return (this.mProcessingRequest.equals(that.getProcessingRequest()))
                    && (this.mImageProxy.equals(that.getImageProxy()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, using multiply-then-xor with 1000003;
        // for example, with field hashes 5 and 7 it computes 1 * 1000003 = 1000003, then 1000003 ^
        // 5 = 1000006, then multiplies by 1000003 again, wrapping on int overflow, and finally
        // xors in 7.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= mProcessingRequest.hashCode();
        h$ *= 1000003;
        h$ ^= mImageProxy.hashCode();
        return h$;
    }
}
