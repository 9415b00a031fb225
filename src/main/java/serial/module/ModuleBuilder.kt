/*
 * Collects serializer registrations in mutable maps keyed by class; registerContextual wraps a
 * serializer in a SingleSerializerProvider and routes it through register, which rejects a
 * conflicting entry for a class already present.
 */
package serial.module

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

public class ModuleBuilder internal constructor() {
    val contextual = HashMap<KClass<*>, ContextualProvider>()
    val polymorphic = HashMap<KClass<*>, HashMap<KClass<*>, KSerializer<*>>>()
    val polymorphicDefaults = HashMap<KClass<*>, Function1<*, SerializationStrategy<*>>>()
    val polymorphicDeserializers = HashMap<KClass<*>, HashMap<String, KSerializer<*>>>()
    val polymorphicDefaultDeserializers = HashMap<KClass<*>, Function1<String, DeserializationStrategy<*>>>()

    fun <T : Any> registerContextual(kClass: KClass<T>, serializer: KSerializer<T>) {
        register(this, kClass, ContextualProvider.SingleSerializerProvider(serializer))
    }

    companion object {
        @JvmStatic
        fun register(
            builder: ModuleBuilder,
            kClass: KClass<*>,
            provider: ContextualProvider,
        ) {
            val existing = builder.contextual[kClass]
            // Registering an equal provider again is allowed: registering the same serializer s
            // for String twice compares equal and just overwrites, whereas registering a different
            // serializer t afterwards throws.
            if (existing != null && existing != provider) {
                throw InvalidArgumentException("Contextual serializer or serializer provider for $kClass already registered in this module")
            }
            builder.contextual[kClass] = provider
        }
    }
}
