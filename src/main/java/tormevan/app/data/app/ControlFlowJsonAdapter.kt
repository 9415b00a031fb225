/*
 * Converts ControlFlow to and from JSON with Moshi. fromJson walks the object's keys, matches each
 * by its position in options, fills local nullable slots and builds the model only after the
 * object closes. toJson writes type and then title.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ControlFlow. type is required; an absent title reads as "", a null one fails.
 */
class ControlFlowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ControlFlow>() {
  /**
   * Each name's position here is its branch number in fromJson: 0 is type and 1 is title, so
   * reordering the names needs the branches changed as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = "GeneratedJsonAdapter(ControlFlow)"

  override fun fromJson(reader: JsonReader): ControlFlow {
    var type: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once. If a key appears twice, its later value
        // overwrites the earlier one.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val flowType = type ?: throw Util.missingProperty("type", "type", reader)
    // title is passed only when it was read, which lets the constructor's default fill an absent
    // one: {"type":"TAXI"} gives title "".
    return if (title == null) ControlFlow(type = flowType) else ControlFlow(type = flowType, title = title)
  }

  override fun toJson(writer: JsonWriter, value: ControlFlow?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
