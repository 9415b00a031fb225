package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import vehicle.ContinueRideResponse

/**
 * A paused vehicle was unlocked again.
 */
@JsonClass(generateAdapter = true)
data class ContinueRideResponseSuccess(
    @Json(name = "message") val message: String? = null,
) : ContinueRideResponse
