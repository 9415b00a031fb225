package serial.module

import serialization.core.d_2

abstract class ContextualProvider {
    abstract fun provide(serializers: List<d_2<*>>): d_2<*>?

    class ThrowingProvider : ContextualProvider() {
        // Always throws, whatever serializers are passed in.
        override fun provide(serializers: List<d_2<*>>): d_2<*> {
            throw NullPointerException()
        }
    }

    class SingleSerializerProvider(
        val value: d_2<*>,
    ) : ContextualProvider() {
        override fun provide(serializers: List<d_2<*>>): d_2<*> {
            return value
        }

        /**
         * Compares by the held serializer, so registering the same serializer twice counts as the
         * same provider.
         */
        override fun equals(other: Any?): Boolean =
            other is SingleSerializerProvider && other.value == value

        override fun hashCode(): Int = value.hashCode()
    }
}
