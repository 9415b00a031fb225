/*
 * Converts a PlaceSuggestion to and from a JSON object where title and place_id are required and
 * address, longitude and latitude have defaults. fromJson records in a bit mask which defaulted
 * keys appeared. If all three did, it calls the constructor directly; otherwise it calls a
 * reflected defaults constructor cached in constructorRef. toJson always writes all five keys.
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
 * Reads and writes PlaceSuggestion as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class PlaceSuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceSuggestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "address", "place_id", "longitude", "latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

  /**
   * Looked up on the first read that misses a defaulted key, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PlaceSuggestion>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaceSuggestion)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PlaceSuggestion {
    var title: String? = null
    var address: String? = null
    var placeId: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    // Bits 1, 3 and 4 stand for address, longitude and latitude; a bit still set makes the
    // defaults constructor use that declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "place_id", reader)
        3 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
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
    // 0xffffffe5 is -1 with bits 1, 3 and 4 cleared, meaning every defaulted key was read; for
    // {"title":"A","place_id":"p","longitude":1.5} bits 1 and 4 stay set and the reflective path
    // runs.
    if (mask0 == 0xffffffe5.toInt()) {
      return PlaceSuggestion(title = title ?: throw Util.missingProperty("title", "title", reader), address = address as String, placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", reader), longitude = longitude as Double, latitude = latitude as Double)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<PlaceSuggestion> = this.constructorRef ?: PlaceSuggestion::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor takes primitive doubles, so an absent longitude or latitude is passed as
    // 0.0, the same as the declared default. A null address is passed as is, and its still-set bit
    // makes the default "" apply. In the example above the result has address "" and latitude 0.0.
    return localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), address, placeId ?: throw Util.missingProperty("placeId", "place_id", reader), longitude ?: 0.0, latitude ?: 0.0, mask0, null)
  }

  /**
   * A null value throws; use nullSafe() for nullable positions.
   */
  override fun toJson(writer: JsonWriter, value: PlaceSuggestion?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("place_id")
    stringAdapter.toJson(writer, value.placeId)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.endObject()
  }
}
