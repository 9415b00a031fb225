/*
 * Pays user.debt. It requests the payment directly when the current wallet response needs no
 * payment method, and otherwise opens the payment-method screen with that amount and the screen's
 * flow options.
 */
package app.wallet.payment

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import tormevan.app.ui.screens.wallet.requiresPaymentMethod

suspend fun PayDebtCoroutine(viewModel: WalletViewModel) {
    // first() on a StateFlow returns the current value without waiting, and !! throws if the
    // response or the user is still null.
    val response = viewModel.walletResponseState.asStateFlow().first()!!
    val user = viewModel.settings.user.asStateFlow().first()!!
    val debtAmount = user.debt
    if (!response.requiresPaymentMethod) {
        viewModel.requestPayment(debtAmount)
    } else {
        val opts = viewModel.args
        val args = PaymentMethodArgs(opts.controlFlow, amount = debtAmount, afterSuccessPopUp = opts.afterSuccessPopUp)
        viewModel.navigator.navigate(PaymentMethodNavigation.buildDefaultRoute(args))
    }
}
