/*
 * Converts TaxiGetStatusBody to and from JSON. None of the three properties has a default, so
 * fromJson needs no mask or reflection. It collects the keys into nullable locals and passes them
 * straight to the constructor, failing if any key was absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TaxiGetStatusBody as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiGetStatusBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiGetStatusBody>() {
  /**
   * selectName returns indexes 0 to 2 in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "user_longitude", "user_latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * One Double adapter serves both coordinates; javaPrimitiveType matches the non-null properties.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

  override fun toString(): String = "GeneratedJsonAdapter(TaxiGetStatusBody)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiGetStatusBody {
    var token: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws JsonDataException at once, before the rest of the object
        // is read.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "user_longitude", reader)
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "user_latitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, checked in argument order. So if both token and user_latitude are
    // absent, the error names token.
    return TaxiGetStatusBody(token = token ?: throw Util.missingProperty("token", "token", reader), longitude = longitude ?: throw Util.missingProperty("longitude", "user_longitude", reader), latitude = latitude ?: throw Util.missingProperty("latitude", "user_latitude", reader))
  }

  /**
   * Writes all three keys, always in this order.
   */
  override fun toJson(writer: JsonWriter, value: TaxiGetStatusBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("user_longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("user_latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.endObject()
  }
}
