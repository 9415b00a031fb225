/*
 * Buys the subscription currently selected in the view model's state and returns the first value
 * that the purchase flow emits.
 */
package tormevan.app.ui.screens.subscriptions

import kotlinx.coroutines.flow.first

class PurchaseSubscriptionCoroutine(
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() = viewModel.run {
        // The !! throws if nothing is selected, so this must run only after a selection exists.
        val subscriptionId = stateFlow().value.selectedSubscription!!.id

        subscriptionsUseCase.purchaseSubscription(subscriptionId).flow.first()
    }
}
