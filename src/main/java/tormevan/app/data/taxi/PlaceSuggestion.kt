package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One search hit for a taxi destination.
 */
@JsonClass(generateAdapter = true)
data class PlaceSuggestion(
    @Json(name = "title") val title: String,
    @Json(name = "address") val address: String = "",
    @Json(name = "place_id") val placeId: String,
    @Json(name = "longitude") val longitude: Double = 0.0,
    @Json(name = "latitude") val latitude: Double = 0.0,
)
