/*
 * JSON body pairing a required "flow" string with an optional integer amount.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsBody(
    @param:Json(name = "flow") val controlFlow: String,
    @param:Json(name = "amount") val amount: Int? = null,
)
