package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The same keys as BookVehicleBody: details and price of one model for the chosen zones, dates and
 * add-ons.
 */
@JsonClass(generateAdapter = true)
data class ModelDetailsBody(
    @Json(name = "pick_up_location")
    val startZoneId: Int,
    @Json(name = "return_location")
    val endZoneId: Int,
    @Json(name = "pick_up_date")
    val pickupDate: String,
    @Json(name = "return_date")
    val returnDate: String,
    @Json(name = "vehicle_model")
    val vehicleModelId: Int,
    @Json(name = "addons")
    val addons: List<Int>
)
