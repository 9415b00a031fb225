/*
 * Converts values to and from strings using the given strategies, with access to a serial context.
 */
package serialization.core;

public interface ValueCodec extends SerialContextHolder {
    <T> T decodeValue(Deserializer<? extends T> deserializer, String text);
    <T> String encodeValue(SerializationStrategy<? super T> strategy, T value);
}
