package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DailyUsage as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class DailyUsageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyUsage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("localization", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "localization")

  override fun toString(): String = "GeneratedJsonAdapter(DailyUsage)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): DailyUsage {
    var localization: String? = null
    var value: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> localization = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localization", "localization", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DailyUsage(localization = localization ?: throw Util.missingProperty("localization", "localization", reader), value = value ?: throw Util.missingProperty("value", "value", reader))
  }

  override fun toJson(writer: JsonWriter, value: DailyUsage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localization")
    stringAdapter.toJson(writer, value.localization)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
