package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The vehicles around the rider (GET user/vehicles) and the add-ons they offer.
 */
@JsonClass(generateAdapter = true)
data class VehiclesResponse(
    @Json(name = "vehicles") val vehicles: List<Vehicle> = emptyList(),
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
)
