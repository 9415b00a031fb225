/*
 * A state reducer that returns a copy of the UI state with isSubmitButtonLoading set to true and
 * every other field unchanged.
 */
package tormevan.app.ui.screens.rateride

internal object PromptShownTrueMapper :
    (RateRideViewModel.RateRideUiState) -> RateRideViewModel.RateRideUiState {

    override fun invoke(
        currentState: RateRideViewModel.RateRideUiState
    ): RateRideViewModel.RateRideUiState {

        return currentState.copy(
            isSubmitButtonLoading = true
        )
    }
}
