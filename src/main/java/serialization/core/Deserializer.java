package serialization.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Read half of BidirectionalSerializer: builds a T from a Decoder.
 */
public interface Deserializer<T> {
    T deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
