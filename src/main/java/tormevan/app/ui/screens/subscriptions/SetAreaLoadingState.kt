/*
 * A state transform that turns on the loading flag for the area's subscriptions and copies every
 * other field unchanged.
 */
package tormevan.app.ui.screens.subscriptions

import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel.SubscriptionViewState

class SetAreaLoadingState : (SubscriptionViewState) -> SubscriptionViewState {
    override fun invoke(state: SubscriptionViewState): SubscriptionViewState = state.copy(
        isSubscriptionsForAreaLoading = true
    )
}
