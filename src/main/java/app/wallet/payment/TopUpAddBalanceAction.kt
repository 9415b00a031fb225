/*
 * Takes the selected top-up amount from the first non-null wallet response. Depending on the
 * response's payment-method flag, it either opens the payment-method screen with that amount or
 * requests payment directly.
 */
package app.wallet.payment

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import tormevan.app.ui.screens.wallet.options

internal class TopUpAddBalanceAction(private val model: WalletViewModel) {
    suspend operator fun invoke() {
        val value = model.walletResponseState
            .filterNotNull()
            .first()
        // selectedTopUpIndex must lie within options, otherwise the indexing throws.
        val amount = value.options[model.selectedTopUpIndex].value

        if (value.paymentMethodFlow) {
            model.getNavigator().sendEvent(
                PaymentMethodNavigation.buildDefaultRoute(
                    PaymentMethodArgs(
                        controlFlow = model.args.controlFlow,
                        amount = amount,
                        afterSuccessPopUp = model.args.afterSuccessPopUp
                    )
                )
            )
        } else {
            model.requestPayment(amount)
        }
    }
}
