/*
 * Feeds each new preference fleet id into view-model state, skipping repeats of the previous id.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun SelectFleetViewModel.observeAppPreferences() {
    MappedFlow(fleetRepository.preferences)
        .distinctUntilChanged()
        .collect(SelectedFleetCollector(this))
}
