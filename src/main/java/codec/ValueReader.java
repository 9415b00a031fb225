package codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads the elements of a structure by descriptor and element index; some primitive reads are
 * keyed by a descriptor named block. getHandle returns the SerializersModule used to
 * resolve serializers.
 */
public interface ValueReader {
    byte readByte(SerialDescriptor block, int index);

    Object readObject(SerialDescriptor descriptor, int index, KSerializer serializer, Object object);

    <T extends Object> T readValue(SerialDescriptor descriptor, int index, DeserializationStrategy<? extends T> deserializer, T object);

    SerializersModule getHandle();

    void skipValue(SerialDescriptor descriptor);

    int readInt(SerialDescriptor descriptor, int index);

    long readLong(SerialDescriptor block, int index);

    char readChar(SerialDescriptor block, int index);

    short readShort(SerialDescriptor block, int index);

    String readString(SerialDescriptor descriptor, int index);

    ValueCursor readNested(SerialDescriptor block, int index);

    int readCount(SerialDescriptor descriptor);

    float readFloat(SerialDescriptor descriptor, int index);

    boolean readBoolean(SerialDescriptor descriptor, int index);

    void reset();

    double readDouble(SerialDescriptor descriptor, int index);
}
