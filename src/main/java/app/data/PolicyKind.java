package app.data;

/**
 * How a field's number is written on the wire.
 */
public enum PolicyKind {
    DEFAULT
}
