/*
 * Request body naming the payment method to delete and a flow string, both required.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodBody(
    @Json(name = "payment_method_id")
    val paymentMethodId: String,
    @Json(name = "flow")
    val controlFlow: String
)
