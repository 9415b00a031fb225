package app.endride.nav

import results.NavigationResult
import tormevan.app.ui.screens.endride.EndRideViewModel

class NavigationResultCoroutine(
    private val viewModel: EndRideViewModel,
) : suspend (NavigationResult) -> Unit {

    override suspend operator fun invoke(
        continuation: NavigationResult,
    ) {
        // Results with any other key are ignored, so only the matching request closes the location
        // alert.
        if (continuation.key == viewModel.resultCode) {
            EndRideViewModel.dismissLocationAlert(viewModel)
        }
    }
}
