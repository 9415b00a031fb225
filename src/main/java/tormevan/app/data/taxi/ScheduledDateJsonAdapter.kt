package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.Serializable

/**
 * Reads and writes ScheduledDate as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ScheduledDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("formatted_date", "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledDate)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ScheduledDate {
    var title: String? = null
    var value: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "formatted_date", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduledDate(title = title ?: throw Util.missingProperty("title", "formatted_date", reader), value = value ?: throw Util.missingProperty("value", "date", reader))
  }

  override fun toJson(writer: JsonWriter, value: ScheduledDate?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_date")
    stringAdapter.toJson(writer, value.title)
    writer.name("date")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
