package codec;

import app.cache.CacheBlock;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Counterpart of ValueReader for writing. writeRange and writeString take the index first and the
 * descriptor last, so argument order differs from the other descriptor-keyed methods.
 */
public interface ValueWriter {
    void writeChar(CacheBlock block, int index, char value);

    void writeBoolean(SerialDescriptor descriptor, int index, boolean value);

    boolean isFinished();

    void finish(SerialDescriptor descriptor);

    void writeRange(int index, int value, SerialDescriptor descriptor);

    void writeLong(CacheBlock block, int index, long value);

    ValueEncoder beginNested(CacheBlock block, int index);

    <T extends Object> void writeGeneric(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T object);

    void writeObject(SerialDescriptor descriptor, int index, KSerializer serializer, Object object);

    void writeDouble(SerialDescriptor descriptor, int index, double value);

    void writeByte(CacheBlock block, int index, byte value);

    void writeShort(CacheBlock block, int index, short value);

    void writeFloat(SerialDescriptor descriptor, int index, float value);

    void writeString(int index, String value, SerialDescriptor descriptor);
}
