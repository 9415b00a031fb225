package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes OpenAppImpl, which keeps none of the body's keys: every name is skipped.
 */
class OpenAppImplJsonAdapter(
  @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<OpenAppImpl>() {
  override fun toString(): String = "GeneratedJsonAdapter(OpenAppImpl)"

  override fun fromJson(reader: JsonReader): OpenAppImpl {
    reader.beginObject()
    while (reader.hasNext()) {
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return OpenAppImpl()
  }

  override fun toJson(writer: JsonWriter, value: OpenAppImpl?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
