/*
 * Optional message and secret from a payment-intent confirmation reply, each null when the JSON
 * omits it.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmPaymentIntentResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "secret")
    val secret: String? = null
)
