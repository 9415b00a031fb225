package serialization.core;

public final class UnknownFieldException extends SerializationException {
    public UnknownFieldException(int index) {
        super(i3.u_2.b("An unknown field for index ", index));
    }
}
