/*
 * Dismisses the location alert when a returned result's code equals the view model's resultCode,
 * and ignores results with any other code.
 */
package app.endride.nav

import app.result.ResultValue
import tormevan.app.ui.screens.endride.EndRideViewModel

class NavigationResultCoroutine(
    private val viewModel: EndRideViewModel,
) : suspend (ResultValue) -> Unit {

    override suspend operator fun invoke(
        continuation: ResultValue,
    ) {
        if (continuation.code == viewModel.resultCode) {
            EndRideViewModel.dismissLocationAlert(viewModel)
        }
    }
}
