/*
 * Holds the decoded reply about a vehicle at the end of a ride, where every JSON key is optional
 * and absent photo lists default to empty.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class VehicleStatusEndingRideResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "scooter")
    val vehicle: Vehicle? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @Json(name = "end_ride_photos")
    val cydeZoTexts: List<List<String>> = emptyList(),
)
