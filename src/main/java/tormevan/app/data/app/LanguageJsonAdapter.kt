/*
 * Converts Language to and from JSON with Moshi. fromJson collects key and name in any order,
 * ignores other keys, and requires both once the object ends. toJson writes key and then name.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Language. Both keys are required and may not be null.
 */
class LanguageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Language>() {
  /**
   * Position 0 is key and position 1 is name, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = "GeneratedJsonAdapter(Language)"

  override fun fromJson(reader: JsonReader): Language {
    var key: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws as soon as it is read, and a repeated key overwrites
        // the earlier value.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // key is checked before name, so an object missing both reports key.
    return Language(key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader))
  }

  override fun toJson(writer: JsonWriter, value: Language?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
