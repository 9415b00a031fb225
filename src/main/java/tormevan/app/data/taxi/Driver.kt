package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates

/**
 * The driver of an accepted taxi ride, with the car and where it is now.
 */
@JsonClass(generateAdapter = true)
data class Driver(
    @Json(name = "name") val name: String,
    @Json(name = "car_number") val carNumber: String,
    @Json(name = "car_model") val carModel: String,
    @Json(name = "car_color") val carColor: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "location") val location: Coordinates,
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "title") val title: String = "",
)
