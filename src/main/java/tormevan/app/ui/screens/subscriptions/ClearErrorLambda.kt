/*
 * Reducer that copies the subscription view state, clearing its dialog to null.
 */
package tormevan.app.ui.screens.subscriptions

object ClearErrorLambda : Function1<SubscriptionViewModel.SubscriptionViewState, SubscriptionViewModel.SubscriptionViewState> {

    override fun invoke(state: SubscriptionViewModel.SubscriptionViewState) =
        state.copy(dialog = null)
}
