/*
 * When the current wallet response needs no payment method, clears initialized and requests a
 * payment of 0. Otherwise it opens the payment-method screen with the flow options and
 * afterSuccessPopUp set to true, passing no amount. A null response throws through !!.
 */
package app.wallet.payment

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import tormevan.app.ui.screens.wallet.requiresPaymentMethod

suspend fun WalletResponseNavigator(viewModel: WalletViewModel) {
    val response = viewModel.walletResponseState.asStateFlow().first()!!
    if (!response.requiresPaymentMethod) {
        viewModel.initialized = false
        viewModel.requestPayment(0)
    } else {
        viewModel.navigator.navigate(PaymentMethodNavigation.buildDefaultRoute(
            PaymentMethodArgs(viewModel.args.controlFlow, afterSuccessPopUp = true)
        ))
    }
}
