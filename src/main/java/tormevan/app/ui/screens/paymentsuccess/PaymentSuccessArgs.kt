package tormevan.app.ui.screens.paymentsuccess

import com.squareup.moshi.JsonClass

/**
 * Arguments of the payment success screen, carried as JSON in its route. paymentMethodId is the
 * method just selected or added, onDismissPopUpTo the route to pop back to when the screen closes
 * (null: only the success screen is popped), title replaces the default title when set.
 */
@JsonClass(generateAdapter = true)
data class PaymentSuccessArgs(
    val paymentMethodId: String? = null,
    val onDismissPopUpTo: String? = null,
    val title: String? = null,
)
