/*
 * Converts Rental to and from JSON with Moshi. fromJson reads each known key into a local by
 * options index and skips the rest, while mask0 records which of the two defaulted zone-name keys
 * appeared. After the object ends, it uses the plain constructor when both zone names appeared.
 * Otherwise it uses the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Rental as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RentalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rental>() {
  /**
   * Each position here is the index selectName returns and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "start_date", "end_date", "vehicle_model", "start_zone_name", "end_zone_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * Although this adapter is typed nullable, the branch that reads vehicle_model still refuses a
   * null value.
   */
  private val nullableRentVehicleModelAdapter: JsonAdapter<RentVehicleModel?> = moshi.adapter(RentVehicleModel::class.java, emptySet(), "vehicleModel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startZoneName")

  @Volatile
  private var constructorRef: Constructor<Rental>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Rental)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Rental {
    var id: Int? = null
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var vehicleModel: RentVehicleModel? = null
    var startZoneName: String? = null
    var endZoneName: String? = null
    // Starts with every bit set, and a set bit means the parameter at that position takes its
    // default. Reading key 5 or 6 clears bit 5 or 6, which are the zone names' positions in the
    // constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        2 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "start_date", reader)
        3 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
        4 -> vehicleModel = nullableRentVehicleModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModel", "vehicle_model", reader)
        5 -> {
          // Unlike the required keys, an explicit null is accepted here and still clears the bit,
          // so the key counts as present.
          startZoneName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          endZoneName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, meaning both zone-name keys were present, so the
    // regular constructor takes every value as read.
    if (mask0 == 0xffffff9f.toInt()) {
      return Rental(id = id ?: throw Util.missingProperty("id", "id", reader), status = status ?: throw Util.missingProperty("status", "status", reader), startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader), endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader), vehicleModel = vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader), startZoneName = startZoneName, endZoneName = endZoneName)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Rental> = this.constructorRef ?: Rental::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, RentVehicleModel::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The required keys are checked again here, because this path runs whenever a zone name was
    // absent. For example, with only start_zone_name absent, mask0 is 0xffffffbf, bit 5 stays set
    // and that field takes its default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), status ?: throw Util.missingProperty("status", "status", reader), startDate ?: throw Util.missingProperty("startDate", "start_date", reader), endDate ?: throw Util.missingProperty("endDate", "end_date", reader), vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader), startZoneName, endZoneName, mask0, null)
  }

  /**
   * Writes all seven keys in constructor order; fromJson matches keys by name, so it does not
   * depend on this order.
   */
  override fun toJson(writer: JsonWriter, value: Rental?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("start_date")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("vehicle_model")
    nullableRentVehicleModelAdapter.toJson(writer, value.vehicleModel)
    writer.name("start_zone_name")
    nullableStringAdapter.toJson(writer, value.startZoneName)
    writer.name("end_zone_name")
    nullableStringAdapter.toJson(writer, value.endZoneName)
    writer.endObject()
  }
}
