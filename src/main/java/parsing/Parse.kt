package parsing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

/**
 * Reads json with this adapter; a JSON null is refused, so the result is never null.
 */
fun <T> JsonAdapter<T>.parse(json: String): T =
    fromJson(json) ?: throw JsonDataException("Unexpected null in $json")

/**
 * Reads json with adapter, as parse does.
 */
fun <T> parseJson(adapter: JsonAdapter<T>, json: String): T = adapter.parse(json)
