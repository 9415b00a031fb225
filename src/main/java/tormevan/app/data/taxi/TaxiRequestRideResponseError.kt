/*
 * Carries a failed ride request read from JSON: action, message_title, message and amount, each
 * defaulting to null, typed as a RequestRideResponse.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.taxi.repository.RequestRideResponse

@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseError(
    @Json(name = "action")
    val action: String? = null,
    @Json(name = "message_title")
    val messageTitle: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "amount")
    val amount: Int? = null,
) : RequestRideResponse
