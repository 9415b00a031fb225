package helpers

import com.squareup.moshi.Moshi

/** A screen's route args read from their JSON (util.JsonParsing). */
object JsonParsing {
    fun <T> parse(builder: Moshi.Builder, type: Class<T>, json: String): T = util.JsonParsing.parse(builder, type, json)
}
