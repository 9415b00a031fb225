package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Reads route arguments: the JSON text becomes an instance of [type] through a Moshi built from
 * [builder]; classes marked @JsonClass are read by their generated adapters.
 */
@Suppress("UNCHECKED_CAST")
fun <T> fromJson(builder: Moshi.Builder, type: Class<T>, json: String): T =
    builder.build().adapter(type).fromJson(json) as T

/** Reads one value from [json] with [adapter]; malformed JSON throws. */
@Suppress("UNCHECKED_CAST")
fun <T> parse(adapter: JsonAdapter<T>, json: String): T = adapter.fromJson(json) as T
