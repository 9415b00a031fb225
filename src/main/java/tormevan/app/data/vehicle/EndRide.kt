package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An ended ride: what was paid and how, for the rating screen.
 */
@JsonClass(generateAdapter = true)
data class EndRide(
    @Json(name = "ride_id") val rideId: Int,
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "total_paid") val totalPaid: String? = null,
    @Json(name = "payment_info") val paymentInfo: String? = null,
)
