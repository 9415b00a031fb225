package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a Stripe charge: a client secret when the card needs confirming (3-D Secure), a
 * url for a web payment, or an error message.
 */
@JsonClass(generateAdapter = true)
data class StripeChargeResponse(
    @Json(name = "success") val success: Boolean = false,
    @Json(name = "message") val message: String? = null,
    @Json(name = "error_message") val errorMessage: String? = null,
    @Json(name = "client_secret") val clientSecret: String? = null,
    @Json(name = "url") val url: String? = null,
)
