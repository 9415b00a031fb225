package app.belmetra.ui

import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

/**
 * The location-required alert's watch: it is opened when no fresh location is at hand, so the
 * first fresh location closes it.
 */
class ObserveLocationFlowJob(private val viewModel: BelmeTraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.riderLocationObserver.freshLocationFlow.first { it != null }
        viewModel.preferencesStore.navigate(NavigationCommand.PopBackStack)
    }
}
