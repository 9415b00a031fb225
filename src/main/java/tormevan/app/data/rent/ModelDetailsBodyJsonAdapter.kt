/*
 * Maps the model-details request body to ModelDetailsBody and back. All six keys are required and
 * none has a default. fromJson collects them into nullable locals, skips unknown names, and after
 * the object ends builds the model through its plain constructor, throwing for the first missing
 * key. The int adapter serves both zone ids and the model id, and the string adapter serves both
 * dates, which pass through as text without any date parsing.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ModelDetailsBody as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ModelDetailsBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModelDetailsBody>() {
  /**
   * Positions match the when branches, so selectName index 4 is vehicle_model.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location", "return_location", "pick_up_date", "return_date", "vehicle_model", "addons")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "startZoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDate")

  /**
   * List elements must be boxed, so the element type is Integer rather than the primitive int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "addons")

  override fun toString(): String = "GeneratedJsonAdapter(ModelDetailsBody)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ModelDetailsBody {
    var startZoneId: Int? = null
    var endZoneId: Int? = null
    var pickupDate: String? = null
    var returnDate: String? = null
    var vehicleModelId: Int? = null
    var addons: List<Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null on any key throws here, before the remaining keys are read.
        0 -> startZoneId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startZoneId", "pick_up_location", reader)
        1 -> endZoneId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endZoneId", "return_location", reader)
        2 -> pickupDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
        3 -> returnDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnDate", "return_date", reader)
        4 -> vehicleModelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModelId", "vehicle_model", reader)
        5 -> addons = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so a body lacking both dates reports only
    // pick_up_date.
    return ModelDetailsBody(startZoneId = startZoneId ?: throw Util.missingProperty("startZoneId", "pick_up_location", reader), endZoneId = endZoneId ?: throw Util.missingProperty("endZoneId", "return_location", reader), pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader), returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader), vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicle_model", reader), addons = addons ?: throw Util.missingProperty("addons", "addons", reader))
  }

  /**
   * Passing null throws; a caller writing an optional body wraps this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ModelDetailsBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output uses the wire names, so the zone ids go out as pick_up_location and
    // return_location and the model id as vehicle_model.
    writer.beginObject()
    writer.name("pick_up_location")
    intAdapter.toJson(writer, value.startZoneId)
    writer.name("return_location")
    intAdapter.toJson(writer, value.endZoneId)
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value.returnDate)
    writer.name("vehicle_model")
    intAdapter.toJson(writer, value.vehicleModelId)
    writer.name("addons")
    listOfIntAdapter.toJson(writer, value.addons)
    writer.endObject()
  }
}
