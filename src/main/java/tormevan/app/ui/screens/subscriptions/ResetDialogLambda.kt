/*
 * Reducer that copies the subscription view state with showPurchaseSuccessDialog set to false,
 * undoing what SetPurchaseFlagLambda sets.
 */
package tormevan.app.ui.screens.subscriptions

object ResetDialogLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {

    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return state.copy(showPurchaseSuccessDialog = false)
    }
}
