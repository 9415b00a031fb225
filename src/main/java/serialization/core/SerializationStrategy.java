package serialization.core;

/**
 * Write half of BidirectionalSerializer: puts a value into a ju.e_2 encoder.
 */
public interface SerializationStrategy<T> {
    iu.e_2 getDescriptor();
    void serialize(ju.e_2 encoder, T value);
}
