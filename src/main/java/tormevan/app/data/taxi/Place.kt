package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A chosen pick-up or drop-off point. placeId is the token the taxi requests send; an empty one
 * means no place is chosen yet.
 */
@JsonClass(generateAdapter = true)
data class Place(
    @Json(name = "address") val address: String,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "place_id") val placeId: String,
) : Serializable
