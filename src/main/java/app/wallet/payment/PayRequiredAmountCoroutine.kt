/*
 * Pays args.requiredAmount. It requests the payment directly when the wallet response needs no
 * payment method, and otherwise opens the payment-method screen with that amount.
 */
package app.wallet.payment

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import tormevan.app.ui.screens.wallet.requiresPaymentMethod

suspend fun PayRequiredAmountCoroutine(viewModel: WalletViewModel) {
    // The StateFlow's current value is taken at once, and a null response throws through !!.
    val response = viewModel.walletResponseState.asStateFlow().first()!!
    if (!response.requiresPaymentMethod) {
        viewModel.requestPayment(viewModel.args.requiredAmount)
    } else {
        val opts = viewModel.args
        val args = PaymentMethodArgs(controlFlow = opts.controlFlow, amount = opts.requiredAmount, afterSuccessPopUp = opts.afterSuccessPopUp)
        viewModel.navigator.navigate(PaymentMethodNavigation.buildDefaultRoute(args))
    }
}
