/*
 * Action that clears the view model's loading state by writing false to loadingMutableFlow each
 * time it is invoked.
 */
package app.ui.ridehistorydetails

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel

internal class HideDialogAction(private val viewModel: RideHistoryDetailsViewModel)
    : () -> Unit {
    override fun invoke() {
        viewModel.loadingMutableFlow.value = false
    }
}
