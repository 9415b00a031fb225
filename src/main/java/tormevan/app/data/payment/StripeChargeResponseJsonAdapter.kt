/*
 * Turns a Stripe charge JSON object into StripeChargeResponse and back, with one boolean adapter
 * for success and one nullable string adapter shared by the other four keys. fromJson walks the
 * object once and clears a mask bit for each key it sees. It then calls the plain constructor when
 * every key was present, or else a reflected defaults constructor that fills in the absent keys.
 * That constructor is looked up on first need and kept in constructorRef for later reads.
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
 * Reads and writes StripeChargeResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class StripeChargeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StripeChargeResponse>() {
  /**
   * selectName returns the position of a name in this list, or -1 for any other name, so this
   * order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "error_message", "client_secret", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<StripeChargeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StripeChargeResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): StripeChargeResponse {
    var success: Boolean? = null
    var message: String? = null
    var errorMessage: String? = null
    var clientSecret: String? = null
    var url: String? = null
    // All 32 bits start set and each key read clears its own bit, so a bit still set among the low
    // five marks an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for success ends the read with an exception instead of becoming the
          // default false.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          clientSecret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe0 has exactly the low five bits cleared, meaning every key appeared; the cast of
    // success cannot fail because its branch rejects null.
    if (mask0 == 0xffffffe0.toInt()) {
      return StripeChargeResponse(success = success as Boolean, message = message, errorMessage = errorMessage, clientSecret = clientSecret, url = url)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<StripeChargeResponse> = this.constructorRef ?: StripeChargeResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a body with only success and url leaves bits 1 to 3 set (mask 0xffffffee), so
    // message, errorMessage and clientSecret take their declared null. The false only fills the
    // primitive slot for success and is replaced by the default when bit 0 is set.
    return localConstructor.newInstance(success ?: false, message, errorMessage, clientSecret, url, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StripeChargeResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("client_secret")
    nullableStringAdapter.toJson(writer, value.clientSecret)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
