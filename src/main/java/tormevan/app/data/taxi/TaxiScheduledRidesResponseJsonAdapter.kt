/*
 * Converts between TaxiScheduledRidesResponse and a JSON object with the keys rides and
 * scheduled_ride_info. fromJson reads keys in any order and notes in mask0 which defaulted keys
 * appeared. It then builds the object through the plain constructor, or through a reflected
 * defaults constructor cached in constructorRef if any key was absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TaxiScheduledRidesResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiScheduledRidesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiScheduledRidesResponse>() {
  /**
   * Index order matches the when branches and the mask bits: 0 is rides, 1 is scheduled_ride_info.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rides", "scheduled_ride_info")

  private val listOfScheduledRideAdapter: JsonAdapter<List<ScheduledRide>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledRide::class.java), emptySet(), "rides")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "scheduledRideInfo")

  @Volatile
  private var constructorRef: Constructor<TaxiScheduledRidesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiScheduledRidesResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiScheduledRidesResponse {
    var rides: List<ScheduledRide>? = null
    var scheduledRideInfo: String? = null
    // All bits start set. Each key that is seen clears its own bit, and a bit still set after the
    // loop means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws because the list type is non-null; only an absent key gets the
          // empty list.
          rides = listOfScheduledRideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rides", "rides", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          scheduledRideInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name and its value are both
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys came. If only rides came, mask0 is 0xfffffffe and the
    // default null fills scheduledRideInfo.
    if (mask0 == 0xfffffffc.toInt()) {
      return TaxiScheduledRidesResponse(rides = rides as List<ScheduledRide>, scheduledRideInfo = scheduledRideInfo)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiScheduledRidesResponse> = this.constructorRef ?: TaxiScheduledRidesResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(rides, scheduledRideInfo, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TaxiScheduledRidesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rides")
    listOfScheduledRideAdapter.toJson(writer, value.rides)
    writer.name("scheduled_ride_info")
    nullableStringAdapter.toJson(writer, value.scheduledRideInfo)
    writer.endObject()
  }
}
