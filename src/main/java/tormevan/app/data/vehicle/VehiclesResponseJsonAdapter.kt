/*
 * Turns a vehicles JSON object into a VehiclesResponse and back, using one Moshi adapter per
 * property type, each looked up once when the adapter is built. fromJson reads keys in any order
 * and records in a bit mask which of the eleven keys appeared. It then uses the primary
 * constructor when every key was present; otherwise it uses the reflective defaults constructor,
 * which it finds on first need and caches. toJson writes the eleven keys in declaration order.
 * elapsedMillisSinceBoot is not among the keys, so it is neither read nor written, and an object
 * that has been read takes its value from the clock when it is constructed.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.user.Fleet

/**
 * Reads and writes VehiclesResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class VehiclesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehiclesResponse>() {
  /**
   * The position of each name in this list is the index selectName returns, so it must match the
   * when branches in fromJson (0 is vehicles, 10 is error_message); a name that is not in the list
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicles", "addons", "fleets", "backend_now", "stations", "vehicle_ids", "reservation_seconds_left",
    "zone_update_timestamp", "is_final", "error_code", "error_message")

  private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> = moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java), emptySet(), "vehicles")

  private val listOfAddonAdapter: JsonAdapter<List<Addon>> = moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(), "addons")

  private val listOfFleetAdapter: JsonAdapter<List<Fleet>> = moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(), "fleets")

  /**
   * The boxed Long type lets this adapter return null for a JSON null, which backendNow accepts.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "backendNow")

  private val listOfStationAdapter: JsonAdapter<List<Station>> = moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java), emptySet(), "stations")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "vehicleIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reservationSecondsLeft")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "zoneUpdateTimestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFinal")

  /**
   * Shared by errorCode and errorMessage, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

  /**
   * Volatile so that a constructor found on one thread is seen by the others; if two threads race,
   * both look up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VehiclesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VehiclesResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): VehiclesResponse {
    var vehicles: List<Vehicle>? = null
    var addons: List<Addon>? = null
    var fleets: List<Fleet>? = null
    var backendNow: Long? = null
    var stations: List<Station>? = null
    var vehicleIds: List<Int>? = null
    var reservationSecondsLeft: Int? = null
    var zoneUpdateTimestamp: Long? = null
    var isFinal: Boolean? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    // All 32 bits start set, and reading key n clears bit n. When all eleven keys are read, bits 0
    // to 10 are clear and mask0 equals 0xfffff800, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a list is rejected with the property and key names, because the
          // model's lists are non-null; only an absent key falls back to the empty default.
          vehicles = listOfVehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicles", "vehicles", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          addons = listOfAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          fleets = listOfFleetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleets", "fleets", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // A JSON null is kept and still clears the bit, so an explicit null and an absent key
          // both end as null.
          backendNow = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          stations = listOfStationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stations", "stations", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          vehicleIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleIds", "vehicle_ids", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          reservationSecondsLeft = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // zone_update_timestamp may be absent, in which case it defaults to 0, but it may not be
          // null.
          zoneUpdateTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneUpdateTimestamp", "zone_update_timestamp", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          isFinal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinal", "is_final", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an answer without addons leaves bit 1 set, so mask0 is 0xfffff802 and the defaults
    // constructor below is used instead.
    if (mask0 == 0xfffff800.toInt()) {
      return VehiclesResponse(vehicles = vehicles as List<Vehicle>, addons = addons as List<Addon>, fleets = fleets as List<Fleet>, backendNow = backendNow, stations = stations as List<Station>,
        vehicleIds = vehicleIds as List<Int>, reservationSecondsLeft = reservationSecondsLeft, zoneUpdateTimestamp = zoneUpdateTimestamp as Long,
        isFinal = isFinal as Boolean, errorCode = errorCode, errorMessage = errorMessage)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<VehiclesResponse> = this.constructorRef ?: VehiclesResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Long::class.javaObjectType, List::class.java,
      List::class.java, Int::class.javaObjectType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the mask and uses the declared default for each set bit,
    // ignoring the argument passed in that position. The primitive zoneUpdateTimestamp and isFinal
    // parameters cannot take null, so 0L and false are passed as placeholders, and the final null
    // fills the marker parameter.
    return localConstructor.newInstance(vehicles, addons, fleets, backendNow, stations,
      vehicleIds, reservationSecondsLeft, zoneUpdateTimestamp ?: 0L, isFinal ?: false, errorCode, errorMessage, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: VehiclesResponse?) {
    // toJson needs a value; a caller that may hold null wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, the nullable ones included; whether a null value appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("vehicles")
    listOfVehicleAdapter.toJson(writer, value.vehicles)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value.addons)
    writer.name("fleets")
    listOfFleetAdapter.toJson(writer, value.fleets)
    writer.name("backend_now")
    nullableLongAdapter.toJson(writer, value.backendNow)
    writer.name("stations")
    listOfStationAdapter.toJson(writer, value.stations)
    writer.name("vehicle_ids")
    listOfIntAdapter.toJson(writer, value.vehicleIds)
    writer.name("reservation_seconds_left")
    nullableIntAdapter.toJson(writer, value.reservationSecondsLeft)
    writer.name("zone_update_timestamp")
    longAdapter.toJson(writer, value.zoneUpdateTimestamp)
    writer.name("is_final")
    booleanAdapter.toJson(writer, value.isFinal)
    writer.name("error_code")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.endObject()
  }
}
