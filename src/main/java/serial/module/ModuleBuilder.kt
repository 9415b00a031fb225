package serial.module

import serialization.core.c_2
import serialization.core.d_2
import serialization.core.r_2
import kotlin.reflect.KClass

public class ModuleBuilder internal constructor() {
    val contextual = HashMap<KClass<*>, ContextualProvider>()
    val polymorphic = HashMap<KClass<*>, HashMap<KClass<*>, d_2<*>>>()
    val polymorphicDefaults = HashMap<KClass<*>, Function1<*, r_2<*>>>()
    val polymorphicDeserializers = HashMap<KClass<*>, HashMap<String, d_2<*>>>()
    val polymorphicDefaultDeserializers = HashMap<KClass<*>, Function1<String, c_2<*>>>()

    /**
     * Fails if the class already maps to a provider holding a different serializer.
     */
    fun <T : Any> registerContextual(kClass: KClass<T>, serializer: d_2<T>) {
        register(this, kClass, ContextualProvider.SingleSerializerProvider(serializer))
    }

    companion object {
        @JvmStatic
        fun register(
            builder: ModuleBuilder,
            kClass: KClass<*>,
            provider: ContextualProvider,
        ) {
            // Re-registering is accepted only with an equal provider. A SingleSerializerProvider
            // with the same serializer passes, while a second ThrowingProvider instance does not,
            // because it keeps identity equality.
            val existing = builder.contextual[kClass]
            if (existing != null && existing != provider) {
                throw InvalidArgumentException("Contextual serializer or serializer provider for $kClass already registered in this module")
            }
            // For an accepted duplicate this replaces the entry with an equal provider.
            builder.contextual[kClass] = provider
        }
    }
}
