/*
 * Carries the title and message of a failed ride response, both defaulting to null, typed as a
 * RideResponse2.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.taxi.repository.RideResponse2

@JsonClass(generateAdapter = true)
data class TaxiRideResponseError(
    @Json(name = "message_title")
    val messageTitle: String? = null,
    @Json(name = "message")
    val message: String? = null
) : RideResponse2
