/*
 * Reacts to a fleet choice by reading the stored preferences once and, only when the chosen fleet
 * differs from the stored one, writing two updates to the same data store.
 */
package app.ui.fleetselect

import app.preferences.AccessTokenUpdate
import app.preferences.UserFleetUpdate
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel
import storage.CoroutineRunner

suspend fun onFleetClicked(viewModel: SelectFleetViewModel, fleetId: Int) {
    // first() suspends until the preferences flow emits, then uses only that one value.
    val userFleetId = viewModel.fleetRepository.preferences.first().userFleetId
    if (fleetId == userFleetId) return
    
    // The access-token update runs before the fleet id is written.
    CoroutineRunner.update(
        dataStore = viewModel.fleetRepository.dataStore,
        method = AccessTokenUpdate(0L, "")
    )
    CoroutineRunner.update(
        dataStore = viewModel.fleetRepository.dataStore,
        method = UserFleetUpdate(fleetId)
    )
}
