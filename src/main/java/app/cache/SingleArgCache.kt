/*
 * Caches one serializer per Java class and calls the factory only on a miss; a factory exception
 * propagates and leaves nothing stored, so the next call retries.
 */
package app.cache

import kotlinx.serialization.KSerializer as BidirectionalSerializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class SingleArgCache<T>(
  private val factory: (KClass<*>) -> BidirectionalSerializer<T>
) : SingleArgResolver<T> {

  private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

  override fun resolve(type: KClass<Any>): BidirectionalSerializer<T> {
    val key = type.java
    val entry = cache.getOrPut(key) {
      CacheEntry(factory(type))
    }
    return entry.serializer
  }

}
