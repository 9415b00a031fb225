package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ReverseGeocodeResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ReverseGeocodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<ReverseGeocodeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReverseGeocodeResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ReverseGeocodeResponse {
    var address: String? = null
    var details: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          details = nullableStringAdapter.fromJson(reader)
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
      return ReverseGeocodeResponse(address = address, details = details)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ReverseGeocodeResponse> = this.constructorRef ?: ReverseGeocodeResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(address, details, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ReverseGeocodeResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value.details)
    writer.endObject()
  }
}
