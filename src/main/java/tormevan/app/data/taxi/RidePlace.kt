package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The start or end point of a taxi ride as the server names it.
 */
@JsonClass(generateAdapter = true)
data class RidePlace(
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: String = "",
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
)
