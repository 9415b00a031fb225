/*
 * Converts TaxiRequestRideResponseSuccess to and from JSON with Moshi. fromJson reads ride_id and
 * scheduled_ride and rejects an explicit null for either. mask0 tracks only whether scheduled_ride
 * appeared, since ride_id has no default. A missing ride_id fails when the object is built. The
 * defaults constructor is looked up by reflection once and cached in constructor.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as JsonParserFactory
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class TaxiRequestRideResponseSuccessJsonAdapter(
  moshi: JsonParserFactory
) : JsonAdapter<TaxiRequestRideResponseSuccess>() {
  @Volatile
  private var constructor: Constructor<TaxiRequestRideResponseSuccess>? = null

  private val options: JsonReader2.Options = JsonReader2.Options.of("ride_id",
      "scheduled_ride")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rideId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "scheduledRide")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TaxiRequestRideResponseSuccess").append(')')
  }

  override fun fromJson(reader: JsonReader2): TaxiRequestRideResponseSuccess {
      var rideId: Int? = null
      // Starts as false, but on the reflective path the set mask bit makes the constructor use its
      // own default instead.
      var scheduledRide: Boolean? = false
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // No mask bit is cleared because rideId is required; its presence is checked
                  // later through the null test.
                  rideId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rideId",
                      "ride_id", reader)
              }

              1 -> {
                  scheduledRide = booleanAdapter.fromJson(reader) ?:
                          throw JsonUtil.unexpectedNull("scheduledRide", "scheduled_ride", reader)
                  mask0 = mask0 and 0x02.inv()
              }

              -1 -> {
                  // Unknown name, skip.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Example: {"ride_id": 7} leaves mask0 at -1 and goes reflective, so scheduledRide takes its
      // default; adding "scheduled_ride": true clears 0x02 to give 0xfffffffd, and the constructor
      // is called directly.
      return if (mask0 == 0xfffffffd.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          TaxiRequestRideResponseSuccess(
              rideId = rideId ?: throw JsonUtil.missingProperty("rideId", "ride_id", reader),
              scheduledRide = scheduledRide ?: false
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<TaxiRequestRideResponseSuccess> =
              this.constructor ?: TaxiRequestRideResponseSuccess::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructor = it
          }
          // Arguments follow the declared parameter order, then the mask and a null marker that
          // the synthetic signature needs.
          localConstructor.newInstance(
              rideId ?: throw JsonUtil.missingProperty("rideId", "ride_id", reader),
              scheduledRide,
              mask0,
              null
          )
      }
  }

  /**
   * Writes both keys every time, after rejecting a null value with NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value_: TaxiRequestRideResponseSuccess?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("ride_id")
      intAdapter.toJson(writer, value_.rideId)
      writer.name("scheduled_ride")
      booleanAdapter.toJson(writer, value_.scheduledRide)
      writer.endObject()
  }
}
