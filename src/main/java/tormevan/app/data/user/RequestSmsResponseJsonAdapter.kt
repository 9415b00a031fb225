/*
 * Converts the SMS-request answer between JSON and RequestSmsResponse, reading five known keys and
 * skipping any others. fromJson keeps each value in a local and clears one bit of mask0 for each
 * key it sees. If all five keys were present it calls the normal constructor; otherwise it hands
 * the values and the mask to Kotlin's defaults constructor, which is looked up by reflection once
 * and kept in constructorRef. toJson writes all five keys in a fixed order.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import android.os.SystemClock

/**
 * Reads and writes RequestSmsResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RequestSmsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestSmsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "message", "resend_timeout", "createdAt", "phone_country_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resendTimeout")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<RequestSmsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RequestSmsResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RequestSmsResponse {
    var token: String? = null
    var message: String? = null
    var resendTimeout: Int? = null
    var createdAt: Long? = null
    var phoneCountryCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // resend_timeout may be absent but not null: a null value fails here instead of falling
          // back to 0.
          resendTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendTimeout", "resend_timeout", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          phoneCountryCode = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe0 has bits 0 to 4 cleared, so it matches only when all five keys appeared; e.g. a
    // body without createdAt leaves bit 3 set (0xffffffe8) and takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      return RequestSmsResponse(token = token, message = message, resendTimeout = resendTimeout as Int, createdAt = createdAt as Long, phoneCountryCode = phoneCountryCode)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RequestSmsResponse> = this.constructorRef ?: RequestSmsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For each set bit the constructor ignores the passed 0, 0L or null and uses the model
    // default, so a missing createdAt becomes SystemClock.elapsedRealtime() at the moment of
    // parsing.
    return localConstructor.newInstance(token, message, resendTimeout ?: 0, createdAt ?: 0L, phoneCountryCode, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RequestSmsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("resend_timeout")
    intAdapter.toJson(writer, value.resendTimeout)
    writer.name("createdAt")
    // createdAt is written too, so reading this JSON back keeps the original time instead of
    // taking the clock at the new read.
    longAdapter.toJson(writer, value.createdAt)
    writer.name("phone_country_code")
    nullableStringAdapter.toJson(writer, value.phoneCountryCode)
    writer.endObject()
  }
}
