/*
 * Turns a refused-unlock error body into ContinueRideResponseError and back. Every key has a
 * default, so a missing key never throws. Each of the four keys clears its own bit of mask0, and
 * the plain constructor is called only when all four were seen. toJson writes the four JSON keys
 * but not amount or showTopUp, which the class derives from funds_amount and funds_details
 * whenever it is built.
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
 * Reads and writes ContinueRideResponseError as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ContinueRideResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContinueRideResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "insufficient_funds", "funds_amount", "funds_details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "insufficientFunds")

  @Volatile
  private var constructorRef: Constructor<ContinueRideResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContinueRideResponseError)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ContinueRideResponseError {
    var message: String? = null
    var insufficientFunds: Boolean? = null
    var fundsAmount: String? = null
    var fundsDetails: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null here throws rather than becoming false; only an absent key gives the
          // default.
          insufficientFunds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insufficientFunds", "insufficient_funds", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          fundsAmount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          fundsDetails = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0 to 3 cleared. For example, {"insufficient_funds":true} leaves
    // mask0 at 0xfffffffd, so the defaults constructor runs and message, fundsAmount and
    // fundsDetails become null.
    if (mask0 == 0xfffffff0.toInt()) {
      return ContinueRideResponseError(message = message, insufficientFunds = insufficientFunds as Boolean, fundsAmount = fundsAmount, fundsDetails = fundsDetails)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ContinueRideResponseError> = this.constructorRef ?: ContinueRideResponseError::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // insufficientFunds ?: false only fills the primitive slot: when bit 1 is set, the constructor
    // takes the default, which is also false.
    return localConstructor.newInstance(message, insufficientFunds ?: false, fundsAmount, fundsDetails, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ContinueRideResponseError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // Null strings reach the writer as JSON nulls, and the writer drops them unless serializeNulls
    // is on.
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("insufficient_funds")
    booleanAdapter.toJson(writer, value.insufficientFunds)
    writer.name("funds_amount")
    nullableStringAdapter.toJson(writer, value.fundsAmount)
    writer.name("funds_details")
    nullableStringAdapter.toJson(writer, value.fundsDetails)
    writer.endObject()
  }
}
