/*
 * Handles a Stripe charge response in one of three ways. A failure shows its message through the
 * view model's error display. A success without a URL reloads the wallet. A success with a URL
 * emits a PaymentSuccess event carrying it.
 */
package app.wallet.payment

import events.PaymentRequestSource
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.wallet.WalletViewModel

// Suspend block that handles the response of WalletViewModel.stripeCharge.

suspend fun WalletViewModel.stripeChargeResponseCoroutine(response: StripeChargeResponse): Unit {
    if (!response.success) {
        WalletViewModel.showError(response.message, this)
        return
    }
    val url = response.url
    if (url == null) {
        loadWallet()
    } else {
        paymentRequestSource.acquire(PaymentRequestSource.PaymentEvent.PaymentSuccess(url))
    }
}
