/*
 * Converts Station to and from JSON with Moshi, mapping seven snake_case keys onto the data class
 * through delegate adapters resolved once in the constructor. Writing emits every property in a
 * fixed key order. Reading gathers values into nullable locals and builds the Station only after
 * the whole object has been consumed. Every property is required, so there is no defaults mask and
 * no reflective constructor, and the adapter keeps no state between calls.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson match
   * by that number, so the two must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "total_slots", "available_slots", "coordinates",
      "dock_station_configuration_id", "title", "types")

  /**
   * Shared by id, total_slots and available_slots.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Shared by dock_station_configuration_id and title; a JSON null for either one is an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stationConfigurationId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  /**
   * A null value is rejected; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Station?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("total_slots")
    intAdapter.toJson(writer, value_.totalSlots)
    writer.name("available_slots")
    intAdapter.toJson(writer, value_.availableSlots)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("dock_station_configuration_id")
    stringAdapter.toJson(writer, value_.stationConfigurationId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("types")
    listOfStringAdapter.toJson(writer, value_.types)
    writer.endObject()
  }

  /**
   * There are two ways to fail. A key present with a null value throws unexpectedNull while
   * reading, and a key never seen throws missingProperty after endObject. A repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): Station {
    var id: Int? = null
    var totalSlots: Int? = null
    var availableSlots: Int? = null
    var coordinates: Coordinates? = null
    var stationConfigurationId: String? = null
    var title: String? = null
    var types: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> totalSlots = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSlots",
            "total_slots", reader)
        2 -> availableSlots = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSlots",
            "available_slots", reader)
        3 -> coordinates = coordinatesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
        4 -> stationConfigurationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stationConfigurationId",
                "dock_station_configuration_id", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        6 -> types = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_",
            "types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this consumes the whole unknown entry so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven values are required, so the primary constructor is called directly, and each Elvis
    // check turns an absent key into a missingProperty error naming both the property and the JSON
    // key.
    return Station(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        totalSlots = totalSlots ?: throw Util.missingProperty("totalSlots", "total_slots", reader),
        availableSlots = availableSlots ?: throw Util.missingProperty("availableSlots",
            "available_slots", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader),
        stationConfigurationId = stationConfigurationId ?: throw
            Util.missingProperty("stationConfigurationId", "dock_station_configuration_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        types = types ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  /**
   * Fixed label used when the adapter is printed, for example in Moshi error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"Station"})"
}
