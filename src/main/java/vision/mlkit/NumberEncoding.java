package vision.mlkit;

/**
 * How a field's number is written on the wire.
 */
public enum NumberEncoding {
    DEFAULT
}
