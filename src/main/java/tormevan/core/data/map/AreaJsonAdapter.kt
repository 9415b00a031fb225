/*
 * Converts Area to and from a JSON object with one points array. Each element goes to the adapter
 * that Moshi supplies for Coordinates. fromJson keeps the last points value it meets, so a
 * repeated key overwrites an earlier one. It builds the Area only after the object is closed.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

/**
 * Reads and writes Area. The points key is required and may not be null.
 */
class AreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Area>() {
  private val options: JsonReader.Options = JsonReader.Options.of("points")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi sees the Coordinates
   * element type and not a bare List.
   */
  private val listOfCoordinatesAdapter: JsonAdapter<List<Coordinates>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coordinates::class.java), emptySet(),
      "points")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')')
  }

  override fun fromJson(reader: JsonReader): Area {
    var points: List<Coordinates>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> points = listOfCoordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
            "points", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty after the whole object has been read. An empty array is
    // accepted and gives an Area with no points.
    return Area(
        points = points ?: throw Util.missingProperty("points", "points", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Area?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    listOfCoordinatesAdapter.toJson(writer, value_.points)
    writer.endObject()
  }
}
