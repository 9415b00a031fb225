package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonClass

/**
 * Only controlFlow is required, and the other properties fall back to their defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodArgs(
    val controlFlow: String,
    val amount: Int? = null,
    val closeButton: Boolean = false,
    val afterSuccessPopUp: Boolean = false
) {
    /** The flow, which the selection and detach calls send as the customer's. */
    val customerId: String get() = controlFlow
}
