/*
 * Decodes and encodes all six zone kinds with one shared body. Each subclass at the end passes
 * only its kind name, which toString uses, and its data class constructor, so the parsing rules
 * for every kind change in one place. fromJson collects the nine keys into nullable locals and
 * hands them to create in constructor order. toJson writes the same nine keys back from the
 * FleetZone properties.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

/**
 * Reads and writes one zone kind of Zones; the six kinds share their keys. id, area, priority,
 * vehicle_types, work_hours and timezone are required and may not be null; color, badge and data
 * may be null or left out.
 */
abstract class ZoneJsonAdapter<T : FleetZone>(
  moshi: Moshi,
  private val kind: String,
  private val create: (Int, Area, String?, Int, List<String>, List<List<Int>>, String, ZoneBadge?, String?) -> T
) : JsonAdapter<T>() {
  /**
   * selectName returns the position in this list, and the when in fromJson maps that position to a
   * field, so reordering the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "area", "color", "priority",
      "vehicle_types", "work_hours", "timezone", "badge", "data")

  /**
   * Shared by id and priority, which are both required ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

  /**
   * Shared by color and data, the two nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vehicleTypes")

  /**
   * Int::class.javaObjectType gives the boxed Integer, because a List's type argument must be a
   * reference type; the outer list holds the pairs and each inner list holds one start and one
   * end.
   */
  private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
      "workHours")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timezone")

  private val nullableZoneBadgeAdapter: JsonAdapter<ZoneBadge?> =
      moshi.adapter(ZoneBadge::class.java, emptySet(), "badge")

  override fun toString(): String = "GeneratedJsonAdapter($kind)"

  /**
   * Example: an object with id 7, an area, priority 1, "vehicle_types": [], "work_hours": [] and
   * "timezone": "Europe/Berlin" parses, with color, badge and data left null; the empty lists are
   * accepted as they are.
   */
  override fun fromJson(reader: JsonReader): T {
    var id: Int? = null
    var area: Area? = null
    var color: String? = null
    var priority: Int? = null
    var vehicleTypes: List<String>? = null
    var workHours: List<List<Int>>? = null
    var timezone: String? = null
    var badge: ZoneBadge? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
        2 -> color = nullableStringAdapter.fromJson(reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> vehicleTypes = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
        5 -> workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours",
            "work_hours", reader)
        6 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        // badge and data, like color, treat an explicit null and an absent key the same way.
        7 -> badge = nullableZoneBadgeAdapter.fromJson(reader)
        8 -> data = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments follow the order of the create signature, which matches the constructors of the
    // six data classes. A required key that never appeared throws the missing-property error here,
    // after the whole object has been read.
    return create(
        id ?: throw Util.missingProperty("id", "id", reader),
        area ?: throw Util.missingProperty("area", "area", reader),
        color,
        priority ?: throw Util.missingProperty("priority", "priority", reader),
        vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
        workHours ?: throw Util.missingProperty("workHours", "work_hours", reader),
        timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        badge,
        data
    )
  }

  override fun toJson(writer: JsonWriter, value_: T?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("area")
    areaAdapter.toJson(writer, value_.area)
    writer.name("color")
    // The nullable fields are named and written even when they are null; whether the key then
    // appears depends on the writer's null setting.
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("vehicle_types")
    listOfStringAdapter.toJson(writer, value_.vehicleTypes)
    writer.name("work_hours")
    workHoursAdapter.toJson(writer, value_.workHours)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("badge")
    nullableZoneBadgeAdapter.toJson(writer, value_.badge)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

/**
 * Each of these classes only ties the shared logic to one kind. A new kind needs a data class
 * implementing FleetZone and one more line of this form.
 */
class ParkZoneJsonAdapter(moshi: Moshi) :
    ZoneJsonAdapter<ParkZone>(moshi, "ParkZone", ::ParkZone)

class SpeedLimitZoneJsonAdapter(moshi: Moshi) : ZoneJsonAdapter<SpeedLimitZone>(moshi,
    "SpeedLimitZone", ::SpeedLimitZone)

class BonusZoneJsonAdapter(moshi: Moshi) :
    ZoneJsonAdapter<BonusZone>(moshi, "BonusZone", ::BonusZone)

class PaidParkingZoneJsonAdapter(moshi: Moshi) : ZoneJsonAdapter<PaidParkingZone>(moshi,
    "PaidParkingZone", ::PaidParkingZone)

class NoParkZoneJsonAdapter(moshi: Moshi) : ZoneJsonAdapter<NoParkZone>(moshi, "NoParkZone",
    ::NoParkZone)

class NoGoZoneJsonAdapter(moshi: Moshi) :
    ZoneJsonAdapter<NoGoZone>(moshi, "NoGoZone", ::NoGoZone)
