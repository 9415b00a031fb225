/*
 * Reducer that copies the subscription view state with isLoading set to false, the counterpart of
 * SetLoadingFlagLambda.
 */
package tormevan.app.ui.screens.subscriptions

object ResetLoadingLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {


    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
        return state.copy(isLoading = false)
    }
}
