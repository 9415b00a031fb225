package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The address at a point; details is the place token, null when nothing was found there.
 */
@JsonClass(generateAdapter = true)
data class ReverseGeocodeResponse(
    @Json(name = "address") val address: String? = null,
    @Json(name = "details") val details: String? = null,
)
