package bb

import com.squareup.moshi.Moshi

/** A screen's route args read from their JSON (util.JsonParsing). */
object JsonUtils {
    fun <T> fromJson(builder: Moshi.Builder, type: Class<T>, json: String): T = util.JsonParsing.parse(builder, type, json)
}
