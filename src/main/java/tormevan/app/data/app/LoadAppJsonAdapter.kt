/*
 * Converts LoadApp to and from JSON with Moshi. fromJson reads status through a non-null String
 * adapter and message through a nullable one, skips unknown keys and builds the model after the
 * object closes. toJson writes both keys in that order.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LoadApp. status is required and may not be null; message may be absent or
 * null.
 */
class LoadAppJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoadApp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * This adapter handles the same String type as stringAdapter, but its nullable declaration
   * passes a JSON null through as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(LoadApp)"

  override fun fromJson(reader: JsonReader): LoadApp {
    var status: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // An explicit null and an absent message both end as null, because the local starts at
        // null, which is also the constructor's default.
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"status":"0"} gives status "0" and message null. An object without status throws here.
    return LoadApp(status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message)
  }

  override fun toJson(writer: JsonWriter, value: LoadApp?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("message")
    // A null message goes to the nullable adapter, which writes a JSON null instead of throwing.
    // Whether the key then stays in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
