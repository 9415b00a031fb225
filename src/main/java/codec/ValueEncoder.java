/*
 * Declares the encoding side for one value: typed put methods, putValue through a
 * SerializationStrategy, and beginWrite or beginChild, which return a ValueWriter for the elements
 * of the structure described by the given SerialDescriptor; getHandle exposes the
 * SerializersModule used to find serializers.
 */
package codec;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueEncoder {
    void putInt(int value);

    void putLong(long value);

    ValueWriter beginWrite(SerialDescriptor descriptor);

    void putString(String value);

    SerializersModule getHandle();

    ValueWriter beginChild(SerialDescriptor descriptor);

    void endWrite();

    void putDouble(double value);

    void putShort(short value);

    void putByte(byte value);

    void putBoolean(boolean value);

    void putFloat(float value);

    void putChar(char value);

    <T extends Object> void putValue(SerializationStrategy<? super T> serializer, T object);

    void reset();

    ValueEncoder openNestedWriter(SerialDescriptor descriptor);

    void putLength(SerialDescriptor descriptor, int index);
}
