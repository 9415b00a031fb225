package app.belmetra.ui

import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

/** The location-required alert's watch: once the rider's location is available, the alert closes. */
class ObserveLocationFlowJob(
    val viewModel: BelmeTraViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.riderLocationObserver.locationAvailableFlow.first { it }
        viewModel.preferencesStore.sendEvent(NavigationCommand.PopBackStack)
    }
}
