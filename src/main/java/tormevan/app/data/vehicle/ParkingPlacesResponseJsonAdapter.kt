package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ParkingPlacesResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ParkingPlacesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParkingPlacesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parkings")

  private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> = moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java), emptySet(), "parkings")

  @Volatile
  private var constructorRef: Constructor<ParkingPlacesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParkingPlacesResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ParkingPlacesResponse {
    var parkings: List<Vehicle>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parkings = listOfVehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkings", "parkings", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return ParkingPlacesResponse(parkings = parkings as List<Vehicle>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ParkingPlacesResponse> = this.constructorRef ?: ParkingPlacesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(parkings, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ParkingPlacesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parkings")
    listOfVehicleAdapter.toJson(writer, value.parkings)
    writer.endObject()
  }
}
