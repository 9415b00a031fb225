/*
 * Holds a required integer status and an optional scheduled_ride_info string, null when absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiCancelScheduledRideResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "scheduled_ride_info")
    val scheduledRideInfo: String? = null
)
