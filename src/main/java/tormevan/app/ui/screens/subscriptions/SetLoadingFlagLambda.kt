/*
 * Reducer that copies the subscription view state with isLoading set to true; ResetLoadingLambda
 * sets it back to false.
 */
package tormevan.app.ui.screens.subscriptions

object SetLoadingFlagLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {

    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return state.copy(isLoading = true)
    }
}
