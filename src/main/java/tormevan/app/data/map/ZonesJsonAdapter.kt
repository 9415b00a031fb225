/*
 * Parses the zones payload into Zones and writes it back, with one list adapter per zone kind and
 * a Long adapter for updated_at. Moshi gives each list adapter a parameterized List type, so every
 * element is read by the adapter Moshi holds for that element type. fromJson fills seven nullable
 * locals and builds Zones only after the object closes; toJson writes the seven keys in one fixed
 * order.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Reads and writes Zones. Every key is required and may not be null; a kind with no zones comes
 * as an empty list.
 */
class ZonesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Zones>() {
  /**
   * The when in fromJson maps index 0 to park_zones through index 6 to updated_at, so this order
   * must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("park_zones", "speed_limit_zones",
      "bonus_zones", "paid_parking_zones", "no_park_zones", "no_go_zones", "updated_at")

  /**
   * Builds List<type> as a reflective Type, because List::class.java alone carries no element
   * type; for example, listOf(ParkZone::class.java) stands for List<ParkZone>.
   */
  private fun listOf(type: Type): Type = Types.newParameterizedType(List::class.java, type)

  private val listOfParkZoneAdapter: JsonAdapter<List<ParkZone>> =
      moshi.adapter(listOf(ParkZone::class.java), emptySet(), "parkZones")

  private val listOfSpeedLimitZoneAdapter: JsonAdapter<List<SpeedLimitZone>> =
      moshi.adapter(listOf(SpeedLimitZone::class.java), emptySet(), "speedLimitZones")

  private val listOfBonusZoneAdapter: JsonAdapter<List<BonusZone>> =
      moshi.adapter(listOf(BonusZone::class.java), emptySet(), "bonusZones")

  private val listOfPaidParkingZoneAdapter: JsonAdapter<List<PaidParkingZone>> =
      moshi.adapter(listOf(PaidParkingZone::class.java), emptySet(), "paidParkingZones")

  private val listOfNoParkZoneAdapter: JsonAdapter<List<NoParkZone>> =
      moshi.adapter(listOf(NoParkZone::class.java), emptySet(), "noParkZones")

  private val listOfNoGoZoneAdapter: JsonAdapter<List<NoGoZone>> =
      moshi.adapter(listOf(NoGoZone::class.java), emptySet(), "noGoZones")

  /**
   * Moshi reads a Long with nextLong, so a fractional or out-of-range updated_at fails to read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updatedAt")

  override fun toString(): String = "GeneratedJsonAdapter(Zones)"

  /**
   * Each list is read whole by its adapter, so a single malformed zone inside it, such as one
   * without a timezone, makes the whole Zones parse throw instead of dropping that one zone.
   */
  override fun fromJson(reader: JsonReader): Zones {
    var parkZones: List<ParkZone>? = null
    var speedLimitZones: List<SpeedLimitZone>? = null
    var bonusZones: List<BonusZone>? = null
    var paidParkingZones: List<PaidParkingZone>? = null
    var noParkZones: List<NoParkZone>? = null
    var noGoZones: List<NoGoZone>? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> parkZones = listOfParkZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("parkZones", "park_zones", reader)
        1 -> speedLimitZones = listOfSpeedLimitZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("speedLimitZones", "speed_limit_zones", reader)
        2 -> bonusZones = listOfBonusZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bonusZones", "bonus_zones", reader)
        3 -> paidParkingZones = listOfPaidParkingZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paidParkingZones", "paid_parking_zones", reader)
        4 -> noParkZones = listOfNoParkZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("noParkZones", "no_park_zones", reader)
        5 -> noGoZones = listOfNoGoZoneAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("noGoZones", "no_go_zones", reader)
        // A null updated_at is rejected; there is no default time.
        6 -> updatedAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updatedAt", "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their whole value, nested arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in field order, so when several are absent, the error names the
    // first missing one from park_zones through updated_at.
    return Zones(
        parkZones = parkZones ?: throw Util.missingProperty("parkZones", "park_zones", reader),
        speedLimitZones = speedLimitZones ?: throw Util.missingProperty("speedLimitZones",
            "speed_limit_zones", reader),
        bonusZones = bonusZones ?: throw Util.missingProperty("bonusZones", "bonus_zones", reader),
        paidParkingZones = paidParkingZones ?: throw Util.missingProperty("paidParkingZones",
            "paid_parking_zones", reader),
        noParkZones = noParkZones ?: throw Util.missingProperty("noParkZones", "no_park_zones",
            reader),
        noGoZones = noGoZones ?: throw Util.missingProperty("noGoZones", "no_go_zones", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Zones?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("park_zones")
    // The keys are written in options order, although fromJson accepts them in any order.
    listOfParkZoneAdapter.toJson(writer, value_.parkZones)
    writer.name("speed_limit_zones")
    listOfSpeedLimitZoneAdapter.toJson(writer, value_.speedLimitZones)
    writer.name("bonus_zones")
    listOfBonusZoneAdapter.toJson(writer, value_.bonusZones)
    writer.name("paid_parking_zones")
    listOfPaidParkingZoneAdapter.toJson(writer, value_.paidParkingZones)
    writer.name("no_park_zones")
    listOfNoParkZoneAdapter.toJson(writer, value_.noParkZones)
    writer.name("no_go_zones")
    listOfNoGoZoneAdapter.toJson(writer, value_.noGoZones)
    writer.name("updated_at")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
