/*
 * Holds the single "secret" string read from a payment intent payload.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentIntentResponse(
    @param:Json(name = "secret") val secret: String,
)
