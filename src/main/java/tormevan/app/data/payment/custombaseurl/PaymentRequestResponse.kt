/*
 * Holds a payment request result: an optional message, an optional payment page URL and an
 * external-browser flag defaulting to false.
 */
package tormevan.app.data.payment.custombaseurl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class PaymentRequestResponse(
    @Json(name = "message") @JvmField val message: String? = null,
    @Json(name = "payment_page_url") @JvmField val paymentPageUrl: String? = null,
    @Json(name = "external_browser_flow") @JvmField val externalBrowserFlow: Boolean = false
)
