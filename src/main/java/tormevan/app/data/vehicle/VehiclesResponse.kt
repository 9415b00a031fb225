package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.user.Fleet

/**
 * The vehicles around the rider (GET user/vehicles) and the add-ons they offer. fleets, when not
 * empty, replaces the rider's stored fleets; backendNow is the server's clock (epoch milliseconds)
 * at the answer, null when the server leaves it out. stations are the fleet's dock stations, which the
 * map's stations flow and the station sheet read.
 */
@JsonClass(generateAdapter = true)
data class VehiclesResponse(
    @Json(name = "vehicles") val vehicles: List<Vehicle> = emptyList(),
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
    @Json(name = "fleets") val fleets: List<Fleet> = emptyList(),
    @Json(name = "backend_now") val backendNow: Long? = null,
    @Json(name = "stations") val stations: List<Station> = emptyList(),
)
