/*
 * Model of an object holding a token, a longitude and a latitude under snake_case JSON keys.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiGetStatusBody(
    @Json(name = "token") val token: String,
    @Json(name = "user_longitude") val longitude: Double,
    @Json(name = "user_latitude") val latitude: Double,
)
