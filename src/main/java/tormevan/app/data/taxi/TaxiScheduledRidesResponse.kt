/*
 * Holds a list of scheduled rides and an optional info text, each falling back to its default when
 * absent from the JSON.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiScheduledRidesResponse(
    @Json(name = "rides") val rides: List<ScheduledRide> = emptyList(),
    @Json(name = "scheduled_ride_info") val scheduledRideInfo: String? = null,
)
