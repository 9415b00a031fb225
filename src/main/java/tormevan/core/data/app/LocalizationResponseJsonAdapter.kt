package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes LocalizationResponse, which keeps none of the body's keys: every name is skipped.
 */
class LocalizationResponseJsonAdapter(
  @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<LocalizationResponse>() {
  override fun toString(): String = "GeneratedJsonAdapter(LocalizationResponse)"

  override fun fromJson(reader: JsonReader): LocalizationResponse {
    reader.beginObject()
    while (reader.hasNext()) {
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return LocalizationResponse()
  }

  override fun toJson(writer: JsonWriter, value: LocalizationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
