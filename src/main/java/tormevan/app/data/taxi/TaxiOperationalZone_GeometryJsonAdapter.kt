/*
 * Converts a zone's geometry, a single coordinates field, to and from JSON. fromJson requires the
 * key and a non-null value, and hands the nested arrays to a list adapter from moshi.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.taxi.TaxiOperationalZone.Geometry

/**
 * Reads and writes TaxiOperationalZone.Geometry; Moshi looks a nested class's adapter up under
 * Outer_Inner. coordinates is required and may not be null.
 */
class TaxiOperationalZone_GeometryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

  /**
   * Three nested lists ending in boxed Double, matching [[[x, y], ...], ...]; per the model, these
   * are rings of [longitude, latitude] points. Nothing here checks the length of a pair or the
   * number of rings.
   */
  private val listOfListOfListOfDoubleAdapter: JsonAdapter<List<List<List<Double>>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(TaxiOperationalZone.Geometry)"

  override fun fromJson(reader: JsonReader): Geometry {
    var coordinates: List<List<List<Double>>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "coordinates": null throws; an empty array is accepted and gives an empty list.
        0 -> coordinates = listOfListOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A Geometry object without the key throws here.
    return Geometry(coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader))
  }

  /**
   * Writes the list back with the same three-level nesting.
   */
  override fun toJson(writer: JsonWriter, value: Geometry?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    listOfListOfListOfDoubleAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }
}
