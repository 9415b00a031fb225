/*
 * Response body holding an optional reserved vehicle under the JSON key scooter, plus its add-ons.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservedVehicleResponse(
    @Json(name = "scooter") val vehicle: Vehicle? = null,
    @Json(name = "addons") val addons: List<Addon> = emptyList()
)
