/*
 * Maps a model-details answer to ModelDetailsResponse and back. vehicle_model is read through the
 * RentVehicleModel adapter and addons through a list adapter over Addon. vehicle_model is required
 * while addons defaults to an empty list, so only addons owns a mask bit. A body without addons is
 * built by a reflected defaults constructor cached in constructorRef.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.Addon

/**
 * Reads and writes ModelDetailsResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ModelDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModelDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_model", "addons")

  private val rentVehicleModelAdapter: JsonAdapter<RentVehicleModel> = moshi.adapter(RentVehicleModel::class.java, emptySet(), "vehicleModel")

  /**
   * Built from Types.newParameterizedType so that each element is read by Addon's adapter.
   */
  private val listOfAddonAdapter: JsonAdapter<List<Addon>> = moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(), "addons")

  @Volatile
  private var constructorRef: Constructor<ModelDetailsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ModelDetailsResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ModelDetailsResponse {
    var vehicleModel: RentVehicleModel? = null
    var addons: List<Addon>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This branch clears no mask bit because vehicleModel has no default; a null here and a
        // missing key both throw.
        0 -> vehicleModel = rentVehicleModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModel", "vehicle_model", reader)
        1 -> {
          addons = listOfAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means only bit 1 was cleared, that is, addons appeared; bit 0 stays set because
    // no branch clears it.
    if (mask0 == 0xfffffffd.toInt()) {
      return ModelDetailsResponse(vehicleModel = vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader), addons = addons as List<Addon>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ModelDetailsResponse> = this.constructorRef ?: ModelDetailsResponse::class.java.getDeclaredConstructor(RentVehicleModel::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"vehicle_model":{...}} alone leaves mask0 at -1, so addons becomes the empty list;
    // the missing-key check for vehicleModel runs on this path as well.
    return localConstructor.newInstance(vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader), addons, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ModelDetailsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, vehicle_model first and then addons.
    writer.beginObject()
    writer.name("vehicle_model")
    rentVehicleModelAdapter.toJson(writer, value.vehicleModel)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value.addons)
    writer.endObject()
  }
}
