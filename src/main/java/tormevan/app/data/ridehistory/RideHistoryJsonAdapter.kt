/*
 * Converts RideHistory to and from JSON with Moshi. Only id is required; the other nine keys have
 * defaults, and mask0 records which of them appeared. fromJson reads each known key into a local
 * by options index and skips the rest. After endObject it calls the regular constructor when all
 * nine appeared, and otherwise the Kotlin defaults constructor, looked up once by reflection and
 * kept in constructorRef.
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.map.Coordinates

/**
 * Reads and writes RideHistory as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RideHistoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RideHistory>() {
  /**
   * Each key's position here is its selectName index and also its constructor parameter position,
   * which is the mask bit its branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "start_time", "duration", "distance", "price", "vehicle_code", "driver_name", "invoice_url", "start_coordinates", "end_coordinates")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * This adapter is shared by startTime, duration and price, which are non-null strings with
   * defaults.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "distance")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(Coordinates::class.java, emptySet(), "startCoordinates")

  @Volatile
  private var constructorRef: Constructor<RideHistory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RideHistory)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RideHistory {
    var id: Int? = null
    var startTime: String? = null
    var duration: String? = null
    var distance: String? = null
    var price: String? = null
    var vehicleCode: String? = null
    var driverName: String? = null
    var invoiceUrl: String? = null
    var startCoordinates: Coordinates? = null
    var endCoordinates: Coordinates? = null
    // A set bit n means parameter n takes its default. Bit 0, for id, is never cleared, because id
    // has no default and is checked separately.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // The three non-null defaulted keys refuse an explicit null, even though leaving the key
          // out is allowed.
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // The nullable keys accept an explicit null, which still clears the bit, so null is
          // stored instead of the default. Since these defaults are null too, the result is the
          // same either way.
          distance = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          vehicleCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          driverName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          invoiceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          startCoordinates = nullableCoordinatesAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          endCoordinates = nullableCoordinatesAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc01 is -1 with bits 1 through 9 cleared, meaning every defaulted key was present. The
    // casts hold because each bit is cleared only after its local is assigned, and for the
    // non-null fields only after a non-null read.
    if (mask0 == 0xfffffc01.toInt()) {
      return RideHistory(id = id ?: throw Util.missingProperty("id", "id", reader), startTime = startTime as String, duration = duration as String, distance = distance, price = price as String, vehicleCode = vehicleCode, driverName = driverName, invoiceUrl = invoiceUrl, startCoordinates = startCoordinates, endCoordinates = endCoordinates)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RideHistory> = this.constructorRef ?: RideHistory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Coordinates::class.java, Coordinates::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"id":7,"price":"3"} leaves mask0 at 0xffffffef, so every parameter except id
    // and price takes its default and the null locals passed for them are ignored. A missing id
    // still throws here, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), startTime, duration, distance, price, vehicleCode, driverName, invoiceUrl, startCoordinates, endCoordinates, mask0, null)
  }

  /**
   * Writes all ten keys in constructor order; fromJson matches keys by name, so it does not rely
   * on this order.
   */
  override fun toJson(writer: JsonWriter, value: RideHistory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("start_time")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("distance")
    nullableStringAdapter.toJson(writer, value.distance)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("vehicle_code")
    nullableStringAdapter.toJson(writer, value.vehicleCode)
    writer.name("driver_name")
    nullableStringAdapter.toJson(writer, value.driverName)
    writer.name("invoice_url")
    nullableStringAdapter.toJson(writer, value.invoiceUrl)
    writer.name("start_coordinates")
    nullableCoordinatesAdapter.toJson(writer, value.startCoordinates)
    writer.name("end_coordinates")
    nullableCoordinatesAdapter.toJson(writer, value.endCoordinates)
    writer.endObject()
  }
}
