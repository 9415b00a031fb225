/*
 * Holds the request body that names a payment method and a customer, both as required strings.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedBody(
    @Json(name = "payment_method_id") val paymentMethodId: String,
    @Json(name = "customer_id") val customerId: String,
)
