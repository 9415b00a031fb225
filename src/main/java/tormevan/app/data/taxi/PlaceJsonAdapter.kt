/*
 * Converts a Place to and from a JSON object with four keys, all required since Place declares no
 * defaults. fromJson collects each known key into a local, skips unknown ones and builds the Place
 * in one constructor call; toJson writes the four keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.Serializable

/**
 * Reads and writes Place as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class PlaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Place>() {
  /**
   * Indices here are the branch numbers in fromJson, so order matters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "longitude", "latitude", "place_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

  /**
   * Shared by longitude and latitude, and built for the primitive double type.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

  override fun toString(): String = "GeneratedJsonAdapter(Place)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Place {
    var address: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var placeId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws a JsonDataException; a later duplicate key replaces the earlier
        // value.
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        3 -> placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "place_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed, name and value alike, so the reader stays positioned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys missing throws a JsonDataException that names it; an empty place_id is
    // still accepted.
    return Place(address = address ?: throw Util.missingProperty("address", "address", reader), longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader), latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader), placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", reader))
  }

  /**
   * A null Place throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Place?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("place_id")
    stringAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }
}
