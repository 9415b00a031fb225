/*
 * Joins the write and read halves, so one object both encodes and decodes T.
 */
package serialization.core;

public interface BidirectionalSerializer<T> extends SerializationStrategy<T>, Deserializer<T> {
}
