/*
 * Reads and writes MessageIcon as a JSON object with three required keys. fromJson fills nullable
 * locals and skips unknown names. It throws if any key holds null or is absent, because none of
 * them has a default. toJson always writes all three keys.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class MessageIconJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageIcon>() {
  /**
   * The indices 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "width")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(MessageIcon)") }

  override fun fromJson(reader: JsonReader): MessageIcon {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws unexpectedNull at once, before the rest of
        // the object is read.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Since none of the properties has a default, the primary constructor is always used; the
    // first absent key, checked in order url, width, height, throws missingProperty.
    return MessageIcon(url = url ?: throw Util.missingProperty("url", "url", reader), width =
        width ?: throw Util.missingProperty("width", "width", reader), height = height ?: throw
    Util.missingProperty("height", "height", reader))
  }

  override fun toJson(writer: JsonWriter, value: MessageIcon?) {
    if (value
            == null) {
      // A null value throws here instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
