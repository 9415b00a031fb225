package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A point on the map in degrees.
 */
@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
) : Serializable
