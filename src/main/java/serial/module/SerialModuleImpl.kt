/*
 * Answers serializer lookups from maps fixed at construction. N walks the contextual providers and
 * the polymorphic pairs and hands each to the collector. U resolves deserializers by class name, V
 * resolves serializers by value, and P resolves contextual serializers. The U and V lookups try an
 * exact map entry first and fall back to a per-base function where one exists.
 */
package serial.module

import serialization.core.c_2
import serialization.core.d_2
import serialization.core.r_2
import kotlin.reflect.KClass
import mu.i0_2

internal class SerialModuleImpl(
    val providers: Map<KClass<*>, ContextualProvider>,
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, d_2<*>>>,
    val polymorphicDeserializers: Map<KClass<*>, Function1<*, r_2<*>>>,
    val namedDeserializers: Map<KClass<*>, Map<String, d_2<*>>>,
    val deserializerProviders: Map<KClass<*>, Function1<String, c_2<*>>>,
) : android.support.v4.media.a_2() {

    override fun N(collector: i0_2) {
        providers.forEach { (kClass, provider) ->
            when (provider) {
                is ContextualProvider.SingleSerializerProvider -> {
                    collector.a(kClass as KClass<Any>, provider.value as d_2<Any>)
                }
                is ContextualProvider.ThrowingProvider -> { }
            }
        }
        polymorphicSerializers.forEach { (base, candidates) ->
            candidates.forEach { (impl, serializer) ->
                collector.b(base as KClass<Any>, impl as KClass<Any>, serializer as d_2<Any>)
            }
        }
        // Default providers are only checked to be one-argument functions.
        polymorphicDeserializers.values.forEach { @Suppress("UNUSED_EXPRESSION") it as Function1<*, *> }
        deserializerProviders.values.forEach { @Suppress("UNUSED_EXPRESSION") it as Function1<*, *> }
    }

    override fun U(className: String, base: KClass<*>): c_2<*>? {
        // A named entry wins, and the base's provider function is called only when that entry is
        // absent; if neither exists the result is null.
        val cachedSerializer = namedDeserializers[base]?.get(className)
        return (cachedSerializer as? d_2<*>)
            ?: deserializerProviders[base]?.invoke(className)
    }

    override fun <T : Any> V(baseClass: KClass<in T>, value: T): r_2<T>? {
        if (!baseClass.isInstance(value)) return null
        val valueClass = value::class
        // The lookup uses the value's exact runtime class, so a subclass of a registered class
        // misses here and falls through to the base's default function.
        val provided = polymorphicSerializers[baseClass]?.get(valueClass)
            ?: polymorphicDeserializers[baseClass]?.let {
                @Suppress("UNCHECKED_CAST")
                (it as Function1<T, r_2<T>?>).invoke(value)
            }
        return provided as? r_2<T>
    }

    override fun <T : Any> P(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<d_2<*>>,
    ): d_2<T>? {
        // The result is null when no provider is registered for the class; a
        // SingleSerializerProvider ignores the type-argument serializers, and a ThrowingProvider
        // throws here.
        return providers[kClass]?.provide(typeArgumentsSerializers) as? d_2<T>
    }
}
