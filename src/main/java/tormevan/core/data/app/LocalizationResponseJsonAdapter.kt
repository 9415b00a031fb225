/*
 * Every field is optional: reading never throws for a missing or null name and just leaves that
 * field null. Writing puts out the fields in the fixed order translations, date_updated, code,
 * each through the adapter that matches its type.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes LocalizationResponse: "translations" is read as a map of texts, "date_updated" as
 * their update time, "code" as the language served; every other name is skipped.
 */
class LocalizationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalizationResponse>() {
  /**
   * "date_updated" is the JSON name behind dateUpdated, and indices 0, 1 and 2 are fromJson's
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("translations", "date_updated", "code")

  /**
   * The map type is built with Types, so Moshi looks up an adapter for Map<String, String> and not
   * for a raw Map.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

  override fun toString(): String = "GeneratedJsonAdapter(LocalizationResponse)"

  override fun fromJson(reader: JsonReader): LocalizationResponse {
    var translations: Map<String, String>? = null
    var dateUpdated: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so an object with two "code" entries keeps
        // the second.
        0 -> translations = nullableMapOfStringStringAdapter.fromJson(reader)
        1 -> dateUpdated = nullableStringAdapter.fromJson(reader)
        2 -> code = nullableStringAdapter.fromJson(reader)
        else -> {
          // This branch takes -1, which covers every name not in options, and throws its value
          // away whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments go by position, so their order must match the constructor's: translations,
    // dateUpdated, code.
    return LocalizationResponse(translations, dateUpdated, code)
  }

  override fun toJson(writer: JsonWriter, value: LocalizationResponse?) {
    if (value == null) {
      // A null argument throws, so a nullable LocalizationResponse needs nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("translations")
    nullableMapOfStringStringAdapter.toJson(writer, value.translations)
    writer.name("date_updated")
    nullableStringAdapter.toJson(writer, value.dateUpdated)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
