package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The parking places of a fleet, shown on the map like vehicles.
 */
@JsonClass(generateAdapter = true)
data class ParkingPlacesResponse(
    @Json(name = "parkings") val parkings: List<Vehicle> = emptyList(),
)
