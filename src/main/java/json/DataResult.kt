package json

import com.squareup.moshi.Moshi

/** A screen's route args read from their JSON (util.JsonParsing). */
object DataResult {
    fun <T> fromJson(builder: Moshi.Builder, type: Class<T>, json: String): T = util.JsonParsing.parse(builder, type, json)
}
