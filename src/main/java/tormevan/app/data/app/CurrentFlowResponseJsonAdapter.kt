/*
 * Reads and writes CurrentFlowResponse with Moshi. fromJson picks out the single flow key, skips
 * every other key along with its value, and builds the response once the object closes.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CurrentFlowResponse. The flow key is required and may not be null.
 */
class CurrentFlowResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentFlowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  override fun toString(): String = "GeneratedJsonAdapter(CurrentFlowResponse)"

  override fun fromJson(reader: JsonReader): CurrentFlowResponse {
    var flow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"flow":null} throws here. If flow appears twice, the later value wins.
        0 -> flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without flow, such as {}, fails here with the missing-property error instead of
    // producing a response.
    return CurrentFlowResponse(flow = flow ?: throw Util.missingProperty("flow", "flow", reader))
  }

  override fun toJson(writer: JsonWriter, value: CurrentFlowResponse?) {
    // Writing a null response throws. Wrapping the adapter with nullSafe() writes a JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.endObject()
  }
}
