/*
 * Reducer that copies the subscription view state with showPurchaseSuccessDialog set to true;
 * ResetDialogLambda clears it.
 */
package tormevan.app.ui.screens.subscriptions

object SetPurchaseFlagLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {

    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState) =
        state.copy(showPurchaseSuccessDialog = true)
}
