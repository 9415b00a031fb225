package tormevan.app.ui.screens.paymentmethod

import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.PaymentMethod

/** What the payment-methods screen shows: Loading until the first list arrives, then its Content. */
sealed interface PaymentMethodUiState {
    object Loading : PaymentMethodUiState

    data class Content(
        val paymentMethods: List<PaymentMethod>,
        val selectedPaymentMethod: SelectedPaymentMethod?,
        val addPaymentMethods: List<AddPaymentMethod>,
        /** What the card-payment host starts with; the backend gives only the publishable key. */
        val stripePublishableKey: String? = null,
        val stripeEphemeralKey: String? = null,
        val stripeCustomerId: String? = null,
        val stripeClientSecret: String? = null,
    ) : PaymentMethodUiState {
        typealias SelectedPaymentMethod = PaymentMethodsState.Success.SelectedPaymentMethod
    }
}
