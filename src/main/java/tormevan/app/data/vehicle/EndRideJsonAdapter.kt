/*
 * Turns an ended ride's JSON into EndRide and back. rideId, vehicleId and userId are required Ints
 * read through one shared adapter, while totalPaid and paymentInfo are nullable Strings whose
 * presence is tracked in bits 3 and 4 of mask0. After the object is closed, fromJson checks the
 * required ids. It then builds through the plain constructor if both optional keys were seen, or
 * through the reflective defaults constructor otherwise. toJson writes all five keys.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes EndRide as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class EndRideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndRide>() {
  /**
   * The index order here matches the when branches and the bit numbers in mask0: total_paid is 3
   * and payment_info is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_id", "vehicle_id", "user_id", "total_paid", "payment_info")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalPaid")

  @Volatile
  private var constructorRef: Constructor<EndRide>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EndRide)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): EndRide {
    var rideId: Int? = null
    var vehicleId: Int? = null
    var userId: Int? = null
    var totalPaid: String? = null
    var paymentInfo: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any id throws at once, but a missing id is only reported after the whole
        // object has been read. A repeated key overwrites the earlier value.
        0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "ride_id", reader)
        1 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)
        2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
        3 -> {
          totalPaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          paymentInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared. For example,
    // {"ride_id":1,"vehicle_id":2,"user_id":3} leaves mask0 at -1, so the defaults constructor
    // runs with both bits set and totalPaid and paymentInfo stay null.
    if (mask0 == 0xffffffe7.toInt()) {
      return EndRide(rideId = rideId ?: throw Util.missingProperty("rideId", "ride_id", reader), vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader), userId = userId ?: throw Util.missingProperty("userId", "user_id", reader), totalPaid = totalPaid, paymentInfo = paymentInfo)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<EndRide> = this.constructorRef ?: EndRide::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The ids are checked in parameter order, so when several are missing the error names ride_id
    // first.
    return localConstructor.newInstance(rideId ?: throw Util.missingProperty("rideId", "ride_id", reader), vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader), userId ?: throw Util.missingProperty("userId", "user_id", reader), totalPaid, paymentInfo, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: EndRide?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_id")
    intAdapter.toJson(writer, value.rideId)
    writer.name("vehicle_id")
    intAdapter.toJson(writer, value.vehicleId)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("total_paid")
    // A null totalPaid or paymentInfo is handed to the writer as a JSON null, which it drops
    // unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value.totalPaid)
    writer.name("payment_info")
    nullableStringAdapter.toJson(writer, value.paymentInfo)
    writer.endObject()
  }
}
