package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A pick-up or return zone of the rental flow. linkedZoneIds are the zones a car taken here may be
 * returned to.
 */
@JsonClass(generateAdapter = true)
data class RentZone(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "linked_zone_ids") val linkedZoneIds: List<Int> = emptyList(),
)
