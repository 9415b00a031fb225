package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

/**
 * The fleet's map zones (GET user/zones), one list per kind, and the server time they were last
 * changed at (the value the zone cache records, as GET user/vehicles reports it).
 */
@JsonClass(generateAdapter = true)
data class Zones(
    @Json(name = "park_zones") val parkZones: List<ParkZone>,
    @Json(name = "speed_limit_zones") val speedLimitZones: List<SpeedLimitZone>,
    @Json(name = "bonus_zones") val bonusZones: List<BonusZone>,
    @Json(name = "paid_parking_zones") val paidParkingZones: List<PaidParkingZone>,
    @Json(name = "no_park_zones") val noParkZones: List<NoParkZone>,
    @Json(name = "no_go_zones") val noGoZones: List<NoGoZone>,
    @Json(name = "updated_at") val updatedAt: Long,
)

/**
 * The fields the six zone kinds share: id is unique within a kind only; workHours holds [start,
 * end) pairs in seconds of the week in timezone (empty: always open); data is the value the zone's
 * info sheet shows (the speed limit, the bonus, the parking price), null where the kind has none.
 */
sealed interface FleetZone : zones.MapZone {
    val id: Int
    val area: Area
    val color: String?
    val priority: Int
    override val vehicleTypes: List<String>
    val workHours: List<List<Int>>
    val timezone: String
    val badge: ZoneBadge?
    val data: String?
}

/** Where rides may end. */
@JsonClass(generateAdapter = true)
data class ParkZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone

/** Where vehicles are slowed down to the speed in data. */
@JsonClass(generateAdapter = true)
data class SpeedLimitZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone

/** Where ending a ride earns the bonus in data. */
@JsonClass(generateAdapter = true)
data class BonusZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone

/** Where parking costs the price in data. */
@JsonClass(generateAdapter = true)
data class PaidParkingZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone

/** Where rides may not end. */
@JsonClass(generateAdapter = true)
data class NoParkZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone

/** Where vehicles may not go. */
@JsonClass(generateAdapter = true)
data class NoGoZone(
    override val id: Int,
    override val area: Area,
    override val color: String?,
    override val priority: Int,
    override val vehicleTypes: List<String>,
    override val workHours: List<List<Int>>,
    override val timezone: String,
    override val badge: ZoneBadge?,
    override val data: String?,
) : FleetZone
