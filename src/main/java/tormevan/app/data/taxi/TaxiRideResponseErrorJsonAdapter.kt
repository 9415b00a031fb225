package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.taxi.repository.RideResponse2

/**
 * Reads and writes TaxiRideResponseError as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiRideResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRideResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageTitle")

  @Volatile
  private var constructorRef: Constructor<TaxiRideResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiRideResponseError)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiRideResponseError {
    var messageTitle: String? = null
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageTitle = nullableStringAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffc.toInt()) {
      return TaxiRideResponseError(messageTitle = messageTitle, message = message)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiRideResponseError> = this.constructorRef ?: TaxiRideResponseError::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(messageTitle, message, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TaxiRideResponseError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    nullableStringAdapter.toJson(writer, value.messageTitle)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
