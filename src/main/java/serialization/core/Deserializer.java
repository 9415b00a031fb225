package serialization.core;

/**
 * Read half of BidirectionalSerializer: builds a T from a ju.d_2 decoder.
 */
public interface Deserializer<T> {
    T deserialize(ju.d_2 decoder);

    iu.e_2 getDescriptor();
}
