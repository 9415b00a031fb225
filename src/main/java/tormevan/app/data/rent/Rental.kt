package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A booking: status is "BOOKED", "RIDE" or "ENDED".
 */
@JsonClass(generateAdapter = true)
data class Rental(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "end_date") val endDate: String,
    @Json(name = "vehicle_model") val vehicleModel: RentVehicleModel,
    @Json(name = "start_zone_name") val startZoneName: String? = null,
    @Json(name = "end_zone_name") val endZoneName: String? = null,
)
