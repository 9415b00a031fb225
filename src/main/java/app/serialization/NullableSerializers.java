package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.NullableSerializer;

public final class NullableSerializers {
    /**
     * A true c() returns the serializer itself; otherwise NullableSerializer wraps it.
     */
    public static final <T> KSerializer<T> asNullable(KSerializer<T> bidirectionalSerializer) {
        return bidirectionalSerializer.getDescriptor().isNullable() ? bidirectionalSerializer : new NullableSerializer<>(bidirectionalSerializer);
    }
}
