/*
 * Decides whether to end the ride with location or to dismiss the location alert. It suspends
 * until riderSettingsFlow emits a non-null value and uses only that first value. When
 * confirmEndRide is off, the ride ends at once; otherwise the delay check and the alert's visible
 * state choose the outcome.
 */
package app.endride.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.endride.EndRideViewModel

class EndRideClickCoroutine(
    private val viewModel: EndRideViewModel,
    private val delay: () -> Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val settings = viewModel.resources.riderSettingsFlow().filterNotNull().first()
        val location = viewModel.riderLocationObserver
        if (!settings.confirmEndRide) {
            EndRideViewModel.endRideWithLocation(viewModel)
        } else if (!delay()) {
            EndRideViewModel.dismissLocationAlert(viewModel)
        } else if (location.alertVisible.value == true) {
            EndRideViewModel.endRideWithLocation(viewModel)
        } else {
            EndRideViewModel.dismissLocationAlert(viewModel)
        }
    }
}
