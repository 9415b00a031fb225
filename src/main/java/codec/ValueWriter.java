/*
 * Declares element writes for a structure: most methods take the structure's SerialDescriptor and
 * an element index, then the value, and nested values go through beginNested, writeGeneric or
 * writeObject, with finish closing the structure.
 */
package codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueWriter {
    void writeChar(SerialDescriptor block, int index, char value);

    void writeBoolean(SerialDescriptor descriptor, int index, boolean value);

    boolean isFinished();

    void finish(SerialDescriptor descriptor);

    /**
     * Argument order differs here and in writeString: the index comes first and the descriptor
     * last, so callers must not pass them in the order the other write methods use.
     */
    void writeRange(int index, int value, SerialDescriptor descriptor);

    void writeLong(SerialDescriptor block, int index, long value);

    ValueEncoder beginNested(SerialDescriptor block, int index);

    <T extends Object> void writeGeneric(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T object);

    void writeObject(SerialDescriptor descriptor, int index, KSerializer serializer, Object object);

    void writeDouble(SerialDescriptor descriptor, int index, double value);

    void writeByte(SerialDescriptor block, int index, byte value);

    void writeShort(SerialDescriptor block, int index, short value);

    void writeFloat(SerialDescriptor descriptor, int index, float value);

    void writeString(int index, String value, SerialDescriptor descriptor);
}
