/*
 * Thrown with the unrecognised index; for example, 7 gives "An unknown field for index 7".
 */
package serialization.core;

public final class UnknownFieldException extends SerializationException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
