package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/** Finds the serializer of a class that takes no type arguments. */
interface SingleArgResolver<T> {
  fun resolve(type: KClass<Any>): KSerializer<T>
}

/** Finds the serializer of a class for a list of type arguments; a failure is a failed Result. */
interface ListArgResolver<T> {
  fun resolve(type: KClass<Any>, types: List<KType>): Result<KSerializer<T>>
}

/** The serializer that SingleArgCache keeps for one class. */
class CacheEntry<T>(val serializer: KSerializer<T>)

/** What ListArgCache keeps for one class: a result for each list of type arguments. */
class ListCacheEntry<T> {
  val results = ConcurrentHashMap<List<TypeKey>, Result<KSerializer<T>>>()
}

/** A type argument as a cache key: two keys are equal when their types are. */
data class TypeKey(val type: KType)
