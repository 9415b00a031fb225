/*
 * Decides, when the promo-code entry is tapped, whether a payment card must be added first, then
 * navigates to either the add-card route or the promo-code route. It suspends for the first wallet
 * response and, only when needed, the first user value; both use !!, so a null first value throws.
 */
package tormevan.app.ui.screens.wallet

import app.paymentcard.AddPaymentCardRoute
import androidx.compose.runtime.snapshots.Snapshot
import api.ResultCallback
import kotlinx.coroutines.flow.first
import app.wallet.payment.WalletDataCallback
import addpromocode.AddPromoCodeRoutes
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs
import kotlin.coroutines.suspendCoroutine

internal suspend fun WalletViewModel.runAddPromoCodeClick() {
    val walletResponse = walletResponseState.first()!!
    val shouldAddCard = if (!walletResponse.isSaveCardRequiredToEnterPromoCode) {
        false
    } else {
        val user = userLazy.value.first()!!
        // Any provider other than STRIPE needs a card exactly when the user has none.
        if (walletResponse.paymentProvider != "STRIPE") {
            !user.hasPaymentCard
        } else if (user.hasPaymentCard) {
            false
        } else if (walletResponse.paymentMethodFlow) {
            true
        } else {
            // A card has to be added first when none is saved yet
            val result = suspendCoroutine<List<*>> { continuation ->
                ResultCallback.instance().execute(emptyList(), WalletDataCallback(continuation))
            }
            // An empty callback result means a card is needed: for example, STRIPE with no card,
            // no payment-method flow and an empty list leads to the add-card route.
            result.isEmpty()
        }
    }

    if (shouldAddCard) {
        Snapshot.withMutableSnapshot {
            setAction(WalletViewModel.Action.PromoAddCard)
        }
        navigator.navigate(
            AddPaymentCardRoute.createRoute(
                AddPaymentCardArgs(controlFlow = walletArgs.controlFlow)
            )
        )
    } else {
        navigator.navigate(AddPromoCodeRoutes.addPromoCodeRoute)
    }
}
