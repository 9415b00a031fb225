/*
 * Defines how a contextual serializer is supplied from type-argument serializers: one variant
 * returns a fixed serializer, ignores the list and compares by that serializer, while the other
 * throws on every call.
 */
package serial.module

import kotlinx.serialization.KSerializer

abstract class ContextualProvider {
    abstract fun provide(serializers: List<KSerializer<*>>): KSerializer<*>?

    class ThrowingProvider : ContextualProvider() {
        override fun provide(serializers: List<KSerializer<*>>): KSerializer<*> {
            throw NullPointerException()
        }
    }

    class SingleSerializerProvider(
        val value: KSerializer<*>,
    ) : ContextualProvider() {
        override fun provide(serializers: List<KSerializer<*>>): KSerializer<*> {
            return value
        }

        override fun equals(other: Any?): Boolean =
            other is SingleSerializerProvider && other.value == value

        override fun hashCode(): Int = value.hashCode()
    }
}
