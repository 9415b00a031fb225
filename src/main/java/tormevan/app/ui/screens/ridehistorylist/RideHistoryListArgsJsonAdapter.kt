/*
 * Reads and writes RideHistoryListArgs as a JSON object with a single controlFlow string. The
 * options table and the string adapter are built once per adapter and reused by every fromJson and
 * toJson call.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RideHistoryListArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideHistoryListArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  override fun fromJson(reader: JsonReader): RideHistoryListArgs {
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for controlFlow and -1 for any other name, so unknown keys have both
      // their name and value skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, while an absent key fails below with missingProperty.
        0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
      }
    }
    reader.endObject()
    return RideHistoryListArgs(
      controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RideHistoryListArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RideHistoryListArgs").append(')') }
}
