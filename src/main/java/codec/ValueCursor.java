/*
 * Declares the decoding side for one value: typed primitive and string reads, a null test,
 * decoding through a DeserializationStrategy, and openChild or openNested, which give a
 * ValueReader for a structure or a nested ValueCursor.
 */
package codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueCursor {
    byte asByte();

    short asShort();

    float asFloat();

    double asDouble();

    int asInt(SerialDescriptor descriptor);

    SerializersModule getHandle();

    ValueReader openChild(SerialDescriptor descriptor);

    <T extends Object> T getValue(DeserializationStrategy<? extends T> deserializer);

    boolean isNull();

    char asChar();

    int size();

    void close();

    String asString();

    ValueCursor openNested(SerialDescriptor descriptor);

    long asLong();

    boolean hasNext();
}
