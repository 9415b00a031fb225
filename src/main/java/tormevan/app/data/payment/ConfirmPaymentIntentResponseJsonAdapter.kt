/*
 * Reads and writes ConfirmPaymentIntentResponse as a JSON object with Moshi. Both fields are
 * optional, so fromJson records in a bitmask which keys appeared. It uses the plain constructor
 * only when both did, and otherwise a cached reflective constructor that fills in defaults for the
 * missing ones.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmPaymentIntentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfirmPaymentIntentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "secret")

  /**
   * One nullable adapter serves both fields, so explicit nulls are accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorCache: Constructor<ConfirmPaymentIntentResponse>? = null

  override fun fromJson(reader: JsonReader): ConfirmPaymentIntentResponse {
    var message: String? = null
    var secret: String? = null
    // Bit 0 is cleared when message appears, and bit 1 when secret appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secret = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only message present, mask0 is 0xfffffffd, and
    // the defaults constructor gives secret its default null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present
      ConfirmPaymentIntentResponse(message, secret)
    } else {
      // Looked up once and cached; the trailing Int carries the mask and the marker parameter
      // receives null.
      val localConstructor = this.constructorCache ?:
          ConfirmPaymentIntentResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      localConstructor.newInstance(
          message,
          secret,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConfirmPaymentIntentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("secret")
    stringAdapter.toJson(writer, value.secret)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter("+"ConfirmPaymentIntentResponse"+")"
}
