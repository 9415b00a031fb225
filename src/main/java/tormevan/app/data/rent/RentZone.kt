package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates
import zones.MapZone

/**
 * A pick-up or return zone of the rental flow. linkedZoneIds are the zones a car taken here may be
 * returned to; coordinates is the point the map fits to, description the note the rental sheet
 * shows under the dates (the zone's time zone).
 */
@JsonClass(generateAdapter = true)
data class RentZone(
    @Json(name = "id") @JvmField val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "linked_zone_ids") @JvmField val linkedZoneIds: List<Int> = emptyList(),
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "description") val description: String = "",
    @Json(name = "vehicle_types") override val vehicleTypes: List<String> = emptyList(),
) : MapZone
