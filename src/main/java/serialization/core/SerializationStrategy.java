package serialization.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Write half of BidirectionalSerializer: puts a value into an Encoder.
 */
public interface SerializationStrategy<T> {
    SerialDescriptor getDescriptor();
    void serialize(Encoder encoder, T value);
}
