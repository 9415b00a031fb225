/*
 * Checks the two serializer caches. ListArgCache keeps one Result per class and list of type
 * arguments, failures included. SingleArgCache keeps one serializer per class. Each factory counts
 * its calls, so a second resolve of the same key must leave the count unchanged.
 */
package app.cache

import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SerializerCacheTest {
    @Test
    fun aFailureIsCachedPerTypeListSoTheFactoryRunsOnce() {
        var calls = 0
        // The factory fails for more than one type argument, so the two-argument list below yields
        // a failed Result.
        val cache = ListArgCache<Any?> { _, types ->
            calls++
            if (types.size > 1) error("too many type arguments")
            @Suppress("UNCHECKED_CAST")
            String.serializer() as KSerializer<Any?>
        }
        @Suppress("UNCHECKED_CAST")
        val type = List::class as kotlin.reflect.KClass<Any>
        val two = listOf(typeOf<String>(), typeOf<Int>())
        val first = cache.resolve(type, two)
        // A new but equal list hits the same entry: the same exception comes back and calls stays
        // 1, so keys compare by content.
        val again = cache.resolve(type, listOf(typeOf<String>(), typeOf<Int>()))
        assertTrue(first.isFailure)
        assertSame(first.exceptionOrNull(), again.exceptionOrNull())
        assertEquals(1, calls)
        // Another list of type arguments is a new entry, and the factory runs for it.
        assertTrue(cache.resolve(type, listOf(typeOf<String>())).isSuccess)
        assertEquals(2, calls)
    }

    @Test
    fun oneSerializerIsKeptPerClass() {
        var calls = 0
        val cache = SingleArgCache<Any?> {
            calls++
            @Suppress("UNCHECKED_CAST")
            Int.serializer() as KSerializer<Any?>
        }
        @Suppress("UNCHECKED_CAST")
        val type = Int::class as kotlin.reflect.KClass<Any>
        // The same instance twice, with one factory call, shows the second resolve is served from
        // the cache.
        assertSame(cache.resolve(type), cache.resolve(type))
        assertEquals(1, calls)
    }
}
