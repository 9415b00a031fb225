/*
 * Maps the current-ride body to CurrentRideResponse and back. rental and vehicle go through
 * Moshi's adapters for those types and may be null; addons goes through a list adapter over Addon.
 * Each present key clears a bit in mask0. If all three appear, the plain constructor is used;
 * otherwise a cached reflected constructor supplies the class's defaults: null for rental and
 * vehicle and an empty list for addons.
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
import tormevan.app.data.vehicle.Vehicle

/**
 * Reads and writes CurrentRideResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class CurrentRideResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentRideResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rental", "vehicle", "addons")

  private val nullableRentalAdapter: JsonAdapter<Rental?> = moshi.adapter(Rental::class.java, emptySet(), "rental")

  private val nullableVehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

  /**
   * Types.newParameterizedType builds the List<Addon> type, so Moshi returns a list adapter that
   * reads each element with Addon's adapter.
   */
  private val listOfAddonAdapter: JsonAdapter<List<Addon>> = moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(), "addons")

  @Volatile
  private var constructorRef: Constructor<CurrentRideResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CurrentRideResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CurrentRideResponse {
    var rental: Rental? = null
    var vehicle: Vehicle? = null
    var addons: List<Addon>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rental = nullableRentalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          vehicle = nullableVehicleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // An absent addons key becomes an empty list, but an explicit null throws.
          addons = listOfAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the low three bits cleared, so addons was assigned and the cast holds.
    if (mask0 == 0xfffffff8.toInt()) {
      return CurrentRideResponse(rental = rental, vehicle = vehicle, addons = addons as List<Addon>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<CurrentRideResponse> = this.constructorRef ?: CurrentRideResponse::class.java.getDeclaredConstructor(Rental::class.java, Vehicle::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a body holding only rental clears bit 0, leaving 0xfffffffe, so vehicle becomes
    // null and addons an empty list.
    return localConstructor.newInstance(rental, vehicle, addons, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CurrentRideResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With default writer settings, a null rental or vehicle drops its name from the output, while
    // the non-null addons list is always written.
    writer.beginObject()
    writer.name("rental")
    nullableRentalAdapter.toJson(writer, value.rental)
    writer.name("vehicle")
    nullableVehicleAdapter.toJson(writer, value.vehicle)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value.addons)
    writer.endObject()
  }
}
