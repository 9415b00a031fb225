/*
 * Carries a successful ride request read from JSON: a required ride_id and a scheduled_ride flag
 * that defaults to false.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.taxi.repository.RequestRideResponse

@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseSuccess(
    @Json(name = "ride_id")
    val rideId: Int,
    @Json(name = "scheduled_ride")
    val scheduledRide: Boolean = false
) : RequestRideResponse
