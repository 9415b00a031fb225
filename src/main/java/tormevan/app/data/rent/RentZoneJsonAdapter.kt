/*
 * Converts RentZone to and from JSON with Moshi. fromJson reads the object once, matches each key
 * to a local by its options index and skips unknown keys. After the object closes, it builds the
 * zone from the three required values and lays any optional values it read over the model's
 * defaults with copy. toJson writes all six keys in declaration order through the same member
 * adapters, which are created once from the constructor's Moshi and reused on every call.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

/**
 * Reads and writes RentZone as the model declares it: id, name and coordinates are required, an
 * absent defaulted key keeps the model's default, and null is refused.
 */
class RentZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RentZone>() {
  /**
   * The position of each name here is the number selectName returns, so every when branch in
   * fromJson must use the same index. A new key goes at the end, with a matching branch.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "name", "linked_zone_ids", "coordinates", "description", "vehicle_types")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "linkedZoneIds")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

  override fun toString(): String = "GeneratedJsonAdapter(RentZone)"

  override fun fromJson(reader: JsonReader): RentZone {
    var id: Int? = null
    var name: String? = null
    var linkedZoneIds: List<Int>? = null
    var coordinates: Coordinates? = null
    var description: String? = null
    var vehicleTypes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, even for the three defaulted keys. If a
        // key appears twice, the later value overwrites the earlier one.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> linkedZoneIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedZoneIds", "linked_zone_ids", reader)
        3 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        5 -> vehicleTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws only here, after endObject, so the whole object has been
    // consumed before the error. Building from the required values alone lets RentZone fill in its
    // own defaults for the other three fields.
    val zone = RentZone(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
    )
    // An absent key leaves its local null and falls back to the default already in zone. A value
    // that was read replaces the default only when its key was present.
    return zone.copy(
      linkedZoneIds = linkedZoneIds ?: zone.linkedZoneIds,
      description = description ?: zone.description,
      vehicleTypes = vehicleTypes ?: zone.vehicleTypes,
    )
  }

  override fun toJson(writer: JsonWriter, value: RentZone?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("linked_zone_ids")
    listOfIntAdapter.toJson(writer, value.linkedZoneIds)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("vehicle_types")
    listOfStringAdapter.toJson(writer, value.vehicleTypes)
    writer.endObject()
  }
}
