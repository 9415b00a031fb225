/*
 * Converts TaxiRideResponseSuccess to and from JSON. Every property has a default, so fromJson
 * clears one mask0 bit per key it reads. It takes the plain constructor only when all six keys
 * came in; any gap sends it to Kotlin's defaults constructor, which is looked up by reflection
 * once and cached in constructorRef. toJson writes all six keys, receivedAt included. So an object
 * written and read back keeps its original receivedAt.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import android.os.SystemClock
import app.taxi.repository.RideResponse2

/**
 * Reads and writes TaxiRideResponseSuccess as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiRideResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRideResponseSuccess>() {
  /**
   * receivedAt is matched in camelCase, as declared on the model, unlike the snake_case keys
   * before it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride", "status_text", "show_generic_info", "info_message", "next_request_in", "receivedAt")

  private val nullableTaxiRideAdapter: JsonAdapter<TaxiRide?> = moshi.adapter(TaxiRide::class.java, emptySet(), "ride")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusText")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showGenericInfo")

  /**
   * javaObjectType is used because nextRequestIn is a nullable, boxed Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nextRequestIn")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "receivedAt")

  @Volatile
  private var constructorRef: Constructor<TaxiRideResponseSuccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiRideResponseSuccess)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiRideResponseSuccess {
    var ride: TaxiRide? = null
    var statusText: String? = null
    var showGenericInfo: Boolean? = null
    var infoMessage: String? = null
    var nextRequestIn: Int? = null
    var receivedAt: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ride = nullableTaxiRideAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          statusText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // An explicit null throws for show_generic_info, while an absent key falls back to
          // false.
          showGenericInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showGenericInfo", "show_generic_info", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          infoMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          nextRequestIn = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          // receivedAt must be a non-null number when present. If the key is absent, the default
          // reads the boot clock when the object is constructed.
          receivedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAt", "receivedAt", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared, meaning all six keys were read.
    if (mask0 == 0xffffffc0.toInt()) {
      return TaxiRideResponseSuccess(ride = ride, statusText = statusText, showGenericInfo = showGenericInfo as Boolean, infoMessage = infoMessage, nextRequestIn = nextRequestIn, receivedAt = receivedAt as Long)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiRideResponseSuccess> = this.constructorRef ?: TaxiRideResponseSuccess::class.java.getDeclaredConstructor(TaxiRide::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Unread primitives are passed as false and 0L and are ignored where their bit is set.
    // Example: a body with only ride and status_text leaves mask0 = 0xfffffffc. So showGenericInfo
    // becomes false, infoMessage and nextRequestIn become null, and receivedAt takes
    // SystemClock.elapsedRealtime() while this call runs.
    return localConstructor.newInstance(ride, statusText, showGenericInfo ?: false, infoMessage, nextRequestIn, receivedAt ?: 0L, mask0, null)
  }

  /**
   * Every key is written; null values appear only if the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value: TaxiRideResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride")
    nullableTaxiRideAdapter.toJson(writer, value.ride)
    writer.name("status_text")
    nullableStringAdapter.toJson(writer, value.statusText)
    writer.name("show_generic_info")
    booleanAdapter.toJson(writer, value.showGenericInfo)
    writer.name("info_message")
    nullableStringAdapter.toJson(writer, value.infoMessage)
    writer.name("next_request_in")
    nullableIntAdapter.toJson(writer, value.nextRequestIn)
    writer.name("receivedAt")
    longAdapter.toJson(writer, value.receivedAt)
    writer.endObject()
  }
}
