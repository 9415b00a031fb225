/*
 * Asks the view model's event tracker for a web payment with a fixed token and amount.
 */
package app.wallet.payment

import tormevan.app.ui.screens.wallet.WalletViewModel

internal class RequestWebPaymentAction(
    private val model: WalletViewModel,
    private val amount: String,
    private val token: Int
) {
    suspend operator fun invoke(): Any? =
        model.eventTracker.requestWebPayment(token, amount, null)
}
