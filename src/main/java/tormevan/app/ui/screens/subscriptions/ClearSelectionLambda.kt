/*
 * Reducer that copies the subscription view state with isPurchaseButtonLoading set to false;
 * PurchaseButtonClickContinuation runs it on an error.
 */
package tormevan.app.ui.screens.subscriptions

object ClearSelectionLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {
    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return state.copy( isPurchaseButtonLoading = false)
    }
}
