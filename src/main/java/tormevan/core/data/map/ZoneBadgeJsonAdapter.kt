/*
 * Converts ZoneBadge to and from a JSON object with id, name and coordinates, using one adapter
 * per field type obtained from Moshi at construction. fromJson collects the three values in locals
 * in whatever order they arrive. It checks the required ones only after endObject, so a missing
 * field fails once the whole object has been read. toJson writes the keys in the order id, name,
 * coordinates.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

/**
 * Reads and writes ZoneBadge. name and coordinates are required and may not be null; a missing or
 * null id gives null (its default).
 */
class ZoneBadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZoneBadge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "coordinates")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which can read JSON null
   * as null instead of failing as a primitive read would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java,
      emptySet(), "coordinates")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ZoneBadge").append(')')
  }

  override fun fromJson(reader: JsonReader): ZoneBadge {
    var id: Int? = null
    var name: String? = null
    var coordinates: Coordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike name and coordinates, there is no null check here. A later id key overwrites an
        // earlier one, and a null value counts too.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // The nested coordinates object is handed whole to the Coordinates adapter, which must
        // consume exactly that value for the loop to resume at the next name.
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id defaults to null, so an absent id and a null id build the same badge.
    return ZoneBadge(
        id = id,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  /**
   * A null badge throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ZoneBadge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
