/*
 * Holds the payment options payload: saved and addable methods, a preselected id, and merchant,
 * country and currency details.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsResponse(
    @param:Json(name = "payment_methods") val paymentMethods: List<PaymentMethod> = emptyList(),
    @param:Json(name = "selected_payment_method_id") val selectedPaymentMethodId: String? = null,
    @param:Json(name = "add_payment_methods") val addPaymentMethods: List<AddPaymentMethod> = emptyList(),
    @param:Json(name = "merchant_name") val merchantName: String,
    @param:Json(name = "payment_country_code") val paymentCountryCode: String,
    @param:Json(name = "payment_currency_code") val paymentCurrencyCode: String,
    @param:Json(name = "stripe_public_key") val stripePublicKey: String? = "",
)
