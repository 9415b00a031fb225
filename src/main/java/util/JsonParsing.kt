package util

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/** A screen's route args read from their JSON; a JSON null is refused like bad JSON. */
object JsonParsing {
    fun <T> parse(builder: Moshi.Builder, type: Class<T>, json: String): T =
        builder.build().adapter(type).fromJson(json) ?: throw JsonDataException("${type.simpleName} was null")

    fun <T> fromJsonOrThrow(builder: Moshi.Builder, type: Class<T>, json: String): T = parse(builder, type, json)
}
