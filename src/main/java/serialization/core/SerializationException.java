/*
 * Base of the serialization errors. As an IllegalArgumentException it is unchecked, and its second
 * constructor accepts only a MissingFieldException as cause.
 */
package serialization.core;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, MissingFieldException cause) {
        super(message, cause);
    }
}
