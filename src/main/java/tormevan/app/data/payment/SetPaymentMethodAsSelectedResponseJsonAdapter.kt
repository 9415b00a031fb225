/*
 * Parses SetPaymentMethodAsSelectedResponse, where either key may be absent, and writes it back.
 * fromJson clears one bit of mask0 for each key it finds. If both keys were found, it calls the
 * plain constructor; otherwise it calls the Kotlin defaults constructor through reflection, so
 * that absent keys take the defaults declared on the class.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SetPaymentMethodAsSelectedResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class SetPaymentMethodAsSelectedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetPaymentMethodAsSelectedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  /**
   * This is the primitive int type, so status must be a JSON number and a null is refused.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Caches the reflected constructor. Volatile makes a lookup done on one thread visible to the
   * others; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SetPaymentMethodAsSelectedResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SetPaymentMethodAsSelectedResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SetPaymentMethodAsSelectedResponse {
    var status: Int? = null
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          // Bit 0 stands for status; clearing it tells the defaults constructor to keep the value
          // that was read.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which happens only when both keys were read.
    // Example: seeing only status gives mask0 = -2, so the reflective path runs and message takes
    // its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return SetPaymentMethodAsSelectedResponse(status = status as Int, message = message)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<SetPaymentMethodAsSelectedResponse> = this.constructorRef ?: SetPaymentMethodAsSelectedResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // status ?: 0 only fills the slot; while bit 0 is still set, the declared default is used
    // instead. The final null fills the marker parameter.
    return localConstructor.newInstance(status ?: 0, message, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: SetPaymentMethodAsSelectedResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
