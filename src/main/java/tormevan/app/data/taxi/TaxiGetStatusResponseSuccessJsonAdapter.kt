/*
 * Converts TaxiGetStatusResponseSuccess to and from JSON. Both flags have defaults, so fromJson
 * tracks in mask0 which keys appeared. It calls the plain constructor only when both keys came in.
 * Otherwise it uses Kotlin's defaults constructor, which is looked up by reflection once and
 * cached in constructorRef.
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
 * Reads and writes TaxiGetStatusResponseSuccess as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiGetStatusResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiGetStatusResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_active_ride", "can_request_ride")

  /**
   * One Boolean adapter serves both flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasActiveRide")

  @Volatile
  private var constructorRef: Constructor<TaxiGetStatusResponseSuccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiGetStatusResponseSuccess)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiGetStatusResponseSuccess {
    var hasActiveRide: Boolean? = null
    var canRequestRide: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws rather than falling back to false; only an absent key gets the
          // default.
          hasActiveRide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasActiveRide", "has_active_ride", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          canRequestRide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRequestRide", "can_request_ride", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read.
    if (mask0 == 0xfffffffc.toInt()) {
      return TaxiGetStatusResponseSuccess(hasActiveRide = hasActiveRide as Boolean, canRequestRide = canRequestRide as Boolean)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiGetStatusResponseSuccess> = this.constructorRef ?: TaxiGetStatusResponseSuccess::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Primitive parameters cannot take null, so an unread flag is passed as false. Where its mask
    // bit is set, the constructor uses the declared default instead. Example: if only
    // has_active_ride is present, mask0 is 0xfffffffe, so bit 1 selects canRequestRide's default.
    return localConstructor.newInstance(hasActiveRide ?: false, canRequestRide ?: false, mask0, null)
  }

  /**
   * Always writes both keys, so an object written here reads back through the plain-constructor
   * path.
   */
  override fun toJson(writer: JsonWriter, value: TaxiGetStatusResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_active_ride")
    booleanAdapter.toJson(writer, value.hasActiveRide)
    writer.name("can_request_ride")
    booleanAdapter.toJson(writer, value.canRequestRide)
    writer.endObject()
  }
}
