/*
 * A state transform that turns on the purchase button spinner and copies every other field of the
 * given state unchanged.
 */
package tormevan.app.ui.screens.subscriptions

import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel.SubscriptionViewState

class SetPurchaseButtonLoading : (SubscriptionViewState) -> SubscriptionViewState {
    override fun invoke(state: SubscriptionViewState): SubscriptionViewState = state.copy(
        isPurchaseButtonLoading = true
    )
}
