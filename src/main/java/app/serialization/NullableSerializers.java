package app.serialization;

import serialization.core.d_2;

import app.cache.j1_2;

public final class NullableSerializers {
    /**
     * A true c() returns the serializer itself; otherwise j1_2 wraps it.
     */
    public static final <T> d_2<T> asNullable(d_2<T> bidirectionalSerializer) {
        return bidirectionalSerializer.getDescriptor().c() ? bidirectionalSerializer : new j1_2<>(bidirectionalSerializer);
    }
}
