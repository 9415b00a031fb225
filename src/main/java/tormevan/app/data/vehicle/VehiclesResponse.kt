package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import android.os.SystemClock
import com.squareup.moshi.JsonClass
import tormevan.app.data.user.Fleet

/**
 * The vehicles around the rider (GET user/vehicles) and the add-ons they offer. fleets, when not
 * empty, replaces the rider's stored fleets; backendNow is the server's clock (epoch milliseconds)
 * at the answer, null when the server leaves it out. stations are the fleet's dock stations, which the
 * map's stations flow and the station sheet read. vehicleIds are the vehicles of the rider's rides,
 * reservationSecondsLeft what is left of the rider's reservation, zoneUpdateTimestamp the fleet's zone update
 * time (as the zones answer gives it); isFinal, errorCode and errorMessage come only when the server sets them
 * (the map's refresh, GetVehiclesContinuation, reads them all). elapsedMillisSinceBoot is when the answer was read.
 */
@JsonClass(generateAdapter = true)
data class VehiclesResponse(
    @Json(name = "vehicles") val vehicles: List<Vehicle> = emptyList(),
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
    @Json(name = "fleets") val fleets: List<Fleet> = emptyList(),
    @Json(name = "backend_now") val backendNow: Long? = null,
    @Json(name = "stations") val stations: List<Station> = emptyList(),
    @Json(name = "vehicle_ids") val vehicleIds: List<Int> = emptyList(),
    @Json(name = "reservation_seconds_left") val reservationSecondsLeft: Int? = null,
    @Json(name = "zone_update_timestamp") val zoneUpdateTimestamp: Long = 0L,
    @Json(name = "is_final") val isFinal: Boolean = false,
    @Json(name = "error_code") val errorCode: String? = null,
    @Json(name = "error_message") val errorMessage: String? = null,
) {
    @Transient
    val elapsedMillisSinceBoot: Long = SystemClock.elapsedRealtime()
}
