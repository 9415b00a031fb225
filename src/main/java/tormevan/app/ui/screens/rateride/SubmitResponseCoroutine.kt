/*
 * Handles a rate-ride submit response. A status other than 1 only clears the loading flag. Status
 * 1 reads the first stored preferences and always calls navigateToRateRide, and it also sends
 * navigation to "rateRideGooglePlayRoute" when the user has not rated and the rating is at least
 * 4.
 */
package tormevan.app.ui.screens.rateride

import androidx.navigation.navOptions
import app.ratedialog.DialogOpenLambda
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.RateRideResponse

internal class SubmitResponseCoroutine(
    private val response: RateRideResponse,
    private val viewModel: RateRideViewModel
) {
    private object SubmitPromptHiddenMapper :
        (RateRideViewModel.RateRideUiState) -> RateRideViewModel.RateRideUiState {

        override fun invoke(
            state: RateRideViewModel.RateRideUiState
        ): RateRideViewModel.RateRideUiState {

            return state.copy(
                isSubmitButtonLoading = false
            )
        }
    }

    suspend operator fun invoke() {

        // Only status 1 counts as success, and any other value resets isSubmitButtonLoading and
        // returns without navigating.
        if (response.status != 1) {

            viewModel.updateState(
                name = null,
                reducer = SubmitPromptHiddenMapper
            )

            return
        }

        val preferences =
            viewModel.analyticsTracker.preferences.first()

        if (
            !preferences.userRatedUs &&
            RateRideViewModel.readRating(viewModel) >= 4
        ) {

            viewModel.navigateToRateRide()

            viewModel.navigator().sendEvent(
                NavigationCommand.NavigateTo(
                    route = "rateRideGooglePlayRoute",
                    navOptions = navOptions(
                        DialogOpenLambda
                    )
                )
            )

        } else {

            viewModel.navigateToRateRide()
        }
    }
}
