/*
 * Opens the payment-method screen on its default route, passing the wallet's controlFlow and
 * afterSuccessPopUp through unchanged so that screen continues the same flow.
 */
package tormevan.app.ui.screens.wallet

import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

class PaymentMethodClickHandler(
    private val receiver: WalletViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.navigator.navigate(
            PaymentMethodNavigation.buildDefaultRoute(
                PaymentMethodArgs(
                    controlFlow = receiver.walletArgs.controlFlow,
                    afterSuccessPopUp = receiver.walletArgs.afterSuccessPopUp,
                )
            )
        )
    }
}
