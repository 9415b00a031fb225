/*
 * Waits for the first non-null wallet response. It then sends the navigator a route to the
 * save-card cost screen for the given card, with Stripe as the provider.
 */
package app.wallet.payment

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs
import app.ui.savecardcost.SaveCardCostRoute
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class StripePaymentMethodAction(
    private val model: WalletViewModel,
    private val cardId: String
) {
    suspend operator fun invoke() {
        // Suspends until the state holds a non-null response.
        val walletResponse = model.walletResponseState
            .filterNotNull()
            .first()

        val navigator = model.getNavigator()
        // A missing save-card amount becomes 0 cents. The pop-up target is the wallet route only
        // when the arguments ask for a card to be added.
        navigator.sendEvent(
            SaveCardCostRoute.buildRoute(
                SaveCardCostArgs(
                    stripeSaveCardAmountCents = walletResponse.stripeSaveCardAmount ?: 0,
                    stripeSaveCardAmountFormatted = walletResponse.stripeSaveCardAmountFormatted,
                    paymentAccountId = cardId,
                    paymentProvider = "STRIPE",
                    afterSuccessPopUp = if (model.args.isNeedAddCard) "walletRoute/{argumentPlaceholder}" else null
                )
            )
        )
    }
}
