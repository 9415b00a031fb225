package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle

/**
 * The rider's current rental, its vehicle and the vehicle's add-ons; rental is null when there is
 * none.
 */
@JsonClass(generateAdapter = true)
data class CurrentRideResponse(
    @Json(name = "rental") val rental: Rental? = null,
    @Json(name = "vehicle") val vehicle: Vehicle? = null,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
)
