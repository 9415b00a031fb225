/*
 * Handles a failed submit by clearing isSubmitButtonLoading through the view model's updateState,
 * then returns false to its caller.
 */
package tormevan.app.ui.screens.rateride

internal class SubmitErrorCoroutine(
    private val viewModel: RateRideViewModel
) {
    private object SubmitErrorHiddenMapper :
        (RateRideViewModel.RateRideUiState) -> RateRideViewModel.RateRideUiState {

        override fun invoke(
            state: RateRideViewModel.RateRideUiState
        ): RateRideViewModel.RateRideUiState {

            return state.copy(
                isSubmitButtonLoading = false
            )
        }
    }

    /**
     * The throwable is never inspected, so every failure gets the same state reset and the same
     * false result.
     */
    suspend operator fun invoke(
        throwable: Throwable
    ): Boolean {

        viewModel.updateState(
            name = null,
            reducer = SubmitErrorHiddenMapper
        )

        return false
    }
}
