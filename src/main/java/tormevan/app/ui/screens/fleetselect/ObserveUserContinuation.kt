/*
 * Applies every non-null current user to view-model state; nulls are skipped.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.filterNotNull

suspend fun SelectFleetViewModel.observeUser() {
    fleetUseCase.currentUser
        .filterNotNull()
        .collect(UserCollector(this))
}
