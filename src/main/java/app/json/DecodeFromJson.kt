package app.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/** Parses [json] as [type] with the adapters of [builder]; a JSON null is rejected. */
fun <T> decodeFromJson(builder: Moshi.Builder, type: Class<T>, json: String): T =
    builder.build().adapter(type).fromJson(json) ?: throw JsonDataException("null for ${type.simpleName}")
