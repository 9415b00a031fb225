/*
 * Caches serializers built by a factory for a class plus its type arguments in two levels: an
 * outer concurrent map keyed by the Java class, then a per-class entry keyed by the list of
 * wrapped argument types.
 */
package app.cache

import kotlinx.serialization.KSerializer as BidirectionalSerializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

class ListArgCache<T>(
  private val factory: (KClass<Any>, List<KType>) -> BidirectionalSerializer<T>
) : ListArgResolver<T> {

  private val cache = ConcurrentHashMap<Class<*>, ListCacheEntry<T>>()

  override fun resolve(type: KClass<Any>, types: List<KType>): Result<BidirectionalSerializer<T>> {
    val entry = cache.getOrPut(type.java) { ListCacheEntry() }
    val normalizedTypes = types.map { TypeKey(it) }
    // Failures are cached too, so the factory runs once per type list
    return entry.results.getOrPut(normalizedTypes) {
      runCatching { factory(type, types) }
    }
  }

}
