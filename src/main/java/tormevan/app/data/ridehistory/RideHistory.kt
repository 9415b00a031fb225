package tormevan.app.data.ridehistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates

/**
 * One past ride in the history list and its details screen.
 */
@JsonClass(generateAdapter = true)
data class RideHistory(
    @Json(name = "id") val id: Int,
    @Json(name = "start_time") val startTime: String = "",
    @Json(name = "duration") val duration: String = "",
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "price") val price: String = "",
    @Json(name = "vehicle_code") val vehicleCode: String? = null,
    @Json(name = "driver_name") val driverName: String? = null,
    @Json(name = "invoice_url") val invoiceUrl: String? = null,
    @Json(name = "start_coordinates") val startCoordinates: Coordinates? = null,
    @Json(name = "end_coordinates") val endCoordinates: Coordinates? = null,
)
