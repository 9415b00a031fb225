/*
 * Converts TaxiRide to and from JSON with Moshi. fromJson reads each key once through
 * type-specific adapters, some shared by several fields, and throws on an explicit null for the
 * required id, status, start_place and end_place. mask0 records only the three parameters that
 * have defaults: driver, waiting_time and elapsed_seconds_since_requested. Required fields that
 * never appeared fail with missingProperty while the object is built. If all defaulted keys were
 * seen it calls the constructor directly; otherwise it uses the cached reflective defaults
 * constructor with mask0.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as JsonParserFactory
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class TaxiRideJsonAdapter(
  moshi: JsonParserFactory
) : JsonAdapter<TaxiRide>() {
  /**
   * Cached after the first reflective lookup and reused by later calls from any thread.
   */
  @Volatile
  private var constructor: Constructor<TaxiRide>? = null

  /**
   * Index order here must match branches 0 to 8 in fromJson; reordering silently fills the wrong
   * fields.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("id",
      "status", "driver", "waiting_time", "start_place", "end_place", "total_paid", "payment_info",
      "elapsed_seconds_since_requested")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Non-null String adapter used only for status; the nullable String fields go through
   * nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_status")

  private val nullableDriverAdapter: JsonAdapter<Driver?> = moshi.adapter(Driver::class.java, emptySet(),
      "driver")

  /**
   * Shared by waiting_time, total_paid and payment_info.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "waitingTime")

  /**
   * Shared by start_place and end_place; null results are rejected in fromJson.
   */
  private val ridePlaceAdapter: JsonAdapter<RidePlace> = moshi.adapter(RidePlace::class.java, emptySet(),
      "startPlace")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "elapsedSecondsSinceRequested")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TaxiRide").append(')')
  }

  override fun fromJson(reader: JsonReader2): TaxiRide {
      var id: Int? = null
      var status: String? = null
      var driver: Driver? = null
      var waitingTime: String? = null
      var startPlace: RidePlace? = null
      var endPlace: RidePlace? = null
      var totalPaid: String? = null
      var paymentInfo: String? = null
      var elapsedSecondsSinceRequested: Int? = null
      // Bit n stands for constructor parameter n; only bits 2, 3 and 8 are ever cleared.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit null for id throws at once, while a missing id is caught only after
              // the loop.
              0 -> id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
                  reader)

              1 -> status = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                  "_status", "status", reader)

              2 -> {
                  driver = nullableDriverAdapter.fromJson(reader)
                  mask0 = mask0 and 0x04.inv()
              }

              3 -> {
                  waitingTime = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x08.inv()
              }

              4 -> startPlace = ridePlaceAdapter.fromJson(reader) ?: throw
                  JsonUtil.unexpectedNull("startPlace", "start_place", reader)

              5 -> endPlace = ridePlaceAdapter.fromJson(reader) ?: throw
                  JsonUtil.unexpectedNull("endPlace", "end_place", reader)

              // total_paid and payment_info have no default, so they clear no bit and stay null
              // when absent.
              6 -> totalPaid = nullableStringAdapter.fromJson(reader)
              7 -> paymentInfo = nullableStringAdapter.fromJson(reader)
              8 -> {
                  elapsedSecondsSinceRequested = nullableIntegerAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0100.inv()
              }

              -1 -> {
                  // Unknown name, skip.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffef3 is -1 with 0x04, 0x08 and 0x100 cleared, so driver, waiting_time and
      // elapsed_seconds_since_requested all appeared. A ride without driver keeps bit 0x04 set and
      // takes the reflective path, where driver gets its null default.
      return if (mask0 == 0xfffffef3.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          TaxiRide(
              id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
              _status = status ?: throw JsonUtil.missingProperty("_status", "status", reader),
              driver = driver,
              waitingTime = waitingTime,
              startPlace = startPlace ?: throw JsonUtil.missingProperty("startPlace", "start_place",
                  reader),
              endPlace = endPlace ?: throw JsonUtil.missingProperty("endPlace", "end_place",
                  reader),
              totalPaid = totalPaid,
              paymentInfo = paymentInfo,
              elapsedSecondsSinceRequested = elapsedSecondsSinceRequested
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<TaxiRide> = this.constructor ?:
              TaxiRide::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Driver::class.java, String::class.java, RidePlace::class.java,
              RidePlace::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructor = it
          }
          // Arguments must follow TaxiRide's parameter order and the type list above, ending with
          // the mask and a null marker.
          localConstructor.newInstance(
              id ?: throw JsonUtil.missingProperty("id", "id", reader),
              status ?: throw JsonUtil.missingProperty("_status", "status", reader),
              driver,
              waitingTime,
              startPlace ?: throw JsonUtil.missingProperty("startPlace", "start_place", reader),
              endPlace ?: throw JsonUtil.missingProperty("endPlace", "end_place", reader),
              totalPaid,
              paymentInfo,
              elapsedSecondsSinceRequested,
              mask0,
              null
          )
      }
  }

  /**
   * Writes every key in a fixed order, with _status under status; statusEnum is not written.
   */
  override fun toJson(writer: JsonWriter, value_: TaxiRide?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("status")
      stringAdapter.toJson(writer, value_._status)
      writer.name("driver")
      nullableDriverAdapter.toJson(writer, value_.driver)
      writer.name("waiting_time")
      nullableStringAdapter.toJson(writer, value_.waitingTime)
      writer.name("start_place")
      ridePlaceAdapter.toJson(writer, value_.startPlace)
      writer.name("end_place")
      ridePlaceAdapter.toJson(writer, value_.endPlace)
      writer.name("total_paid")
      nullableStringAdapter.toJson(writer, value_.totalPaid)
      writer.name("payment_info")
      nullableStringAdapter.toJson(writer, value_.paymentInfo)
      writer.name("elapsed_seconds_since_requested")
      nullableIntegerAdapter.toJson(writer, value_.elapsedSecondsSinceRequested)
      writer.endObject()
  }
}
