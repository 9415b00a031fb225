/*
 * Describes one option for adding a payment method as read from JSON: text, provider, action,
 * integer amount, optional formatted amount, URL, browser flag, selection dialog and icon.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Four parameters have defaults, and the generated adapter tracks which of them the JSON supplied.
 */
@JsonClass(generateAdapter = true)
data class AddPaymentMethod(
    @Json(name = "title")
    val title: String,
    @Json(name = "payment_provider")
    val paymentProvider: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "amount_formatted")
    val amountFormatted: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "external_browser_flow")
    val externalBrowserFlow: Boolean = false,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "selection")
    val selectionDialog: SelectionDialog? = null
) {
    /** The payment-methods screen's name for [paymentProvider]. */
    val provider: String get() = paymentProvider
}
