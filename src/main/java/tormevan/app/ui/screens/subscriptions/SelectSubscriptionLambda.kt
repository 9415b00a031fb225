/*
 * Reducer built around one Subscription; each invoke copies the subscription view state with
 * selectedSubscription set to that captured instance, replacing any earlier choice.
 */
package tormevan.app.ui.screens.subscriptions

import tormevan.app.data.subscription.Subscription

class SelectSubscriptionLambda(private val subscription: Subscription) : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {

    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return state.copy(selectedSubscription = subscription)
    }
}
