/*
 * Reads and writes EndRideArgs as a JSON object with Moshi. The constructor builds one delegate
 * adapter per property, and options maps the four known names to indexes 0 to 3 so fromJson can
 * branch by position. fromJson fills a nullable local per field and builds the data class only
 * after the object ends, throwing when a required field is missing or null. toJson writes all four
 * names in a fixed order.
 */
package tormevan.app.ui.screens.endride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EndRideArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EndRideArgs>() {
  /**
   * The order of these names must match the indexes 0 to 3 in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow",
      "vehicleId", "title", "cydeZoTexts")

  private val controlFlowAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "controlFlow")

  private val vehicleIdAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "vehicleId")

  private val titleAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  /**
   * Nested parameterized type, so the delegate reads a list of string lists.
   */
  private val cydeZoTextsAdapter: JsonAdapter<List<List<String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "cydeZoTexts")

  override fun fromJson(reader: JsonReader): EndRideArgs {
    // Each local stays null until its name is read; if a name repeats, the last value wins.
    var controlFlow: String? = null
    var vehicleId: Int? = null
    var title: String? = null
    var cydeZoTexts: List<List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> controlFlow = controlFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
        1 -> vehicleId = vehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
        // Only title accepts a JSON null, and it stays null when the name is absent.
        2 -> title = titleAdapter.fromJson(reader)
        3 -> cydeZoTexts = cydeZoTextsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cydeZoTexts", "cydeZoTexts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is needed as well, or the next loop step would read the unknown field's
          // value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required field throws here: {"controlFlow":"x","cydeZoTexts":[]} has no vehicleId,
    // so missingProperty is thrown for vehicleId, while the absent title just becomes null.
    return EndRideArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        title = title,
        cydeZoTexts = cydeZoTexts ?: throw Util.missingProperty("cydeZoTexts", "cydeZoTexts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EndRideArgs?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    controlFlowAdapter.toJson(writer, value.controlFlow)
    writer.name("vehicleId")
    vehicleIdAdapter.toJson(writer, value.vehicleId)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("cydeZoTexts")
    cydeZoTextsAdapter.toJson(writer, value.cydeZoTexts)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(EndRideArgs)") }
}
