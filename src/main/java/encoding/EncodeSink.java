package encoding;

/**
 * Where an Encoder writes a value's fields.
 */
public interface EncodeSink {
}
