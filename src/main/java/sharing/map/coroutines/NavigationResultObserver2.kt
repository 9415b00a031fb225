/*
 * Registers four handlers on the saved-state handle of the "homeRoute" back stack entry, each
 * keyed by a navigation result type and run in the given coroutine scope. Start-ride and end-ride
 * results are ignored unless their control flow is "SHARING". A started ride adds the vehicle to
 * the selected set and loads its ride, and an ended ride removes it, picks a new shown vehicle and
 * reloads the vehicle list. Addon results toggle an (addon, vehicle model) pair in the selections.
 * Insufficient-funds results either recheck the paused vehicle's status or reselect the first
 * selected vehicle.
 */
package sharing.map.coroutines

import addon.model.AddonCheckChangeResult
import androidx.lifecycle.viewModelScope
import app.endride.nav.EndRideResult
import insufficientfunds.InsufficientFundsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation2.NavigationResultType
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.core.extensions.observeResult
import startride.StartRideResultSuccess
import tormevan.app.data.vehicle.RideResponse

class NavigationResultObserver2(
    private val viewModel: SharingMapViewModel,
    private val coroutineScope: CoroutineScope,
) {

    suspend fun observeNavigationResult() {
        viewModel.navigator2.getSavedStateHandleFromBackStackEntrySafely("homeRoute").observeResult<StartRideResultSuccess>(
            NavigationResultType.StartRideNavigationResultSuccess,
            coroutineScope
        ) { result ->
            if (result.controlFlow != "SHARING") return@observeResult

            viewModel.pendingUnlockAlert = true

            // Adds the started vehicle to the selection, and then turns group ride off and resets
            // the reservation.
            viewModel.selectedVehicleNames.value =
                viewModel.selectedVehicleNames.value + result.vehicleId
            viewModel.isGroupRide.value = false
            viewModel.resetReservation()

            // Loads the ride for the started vehicle alone, in the view model's scope rather than
            // the observer's.
            viewModel.getRide(
                viewModel.viewModelScope,
                listOf(result.vehicleId),
                RideStartedCoroutine(viewModel, null) as suspend (RideResponse?) -> Unit,
            )
        }

        viewModel.navigator2.getSavedStateHandleFromBackStackEntrySafely("homeRoute").observeResult<EndRideResult>(
            NavigationResultType.EndRideNavigationResult,
            coroutineScope
        ) { result ->
            if (result.controlFlow != "SHARING") return@observeResult

            val endedVehicleId = result.vehicleId
            viewModel.selectedVehicleNames.value -= endedVehicleId
            // When no vehicle stays selected, the passenger count goes back to 1.
            if (viewModel.selectedVehicleNames.value.isEmpty()) viewModel.passengerCount.value = 1

            val selectedId = viewModel.selectedVehicleId.value
            val selectedIds = viewModel.selectedVehicleNames.value

            // A new vehicle is picked only when the shown one has just left the selection. For
            // example, with [A, B] selected, B shown and B ending, [A] is left, so A is shown if
            // it is still in the vehicle list, and otherwise null.
            if (selectedId != null && selectedId !in selectedIds) {
                viewModel.selectedVehicleId.value = when {
                    selectedIds.isNotEmpty() ->
                        // Switch to last selected
                        viewModel.vehicles.value
                            .find { it.id == selectedIds.last() }
                            ?.id

                    // Reached only when nothing stays selected; a vehicle with no
                    // reservationTimeLeft counts as 0.
                    viewModel.getReservationRemainingMillis() != 0L ->
                        // Switch to the first vehicle with time left
                        viewModel.vehicles.value
                            .find { (it.reservationTimeLeft ?: 0) > 0 }
                            ?.id

                    else -> null
                }
            }

            // Mark the ended vehicle as unlocked.
            viewModel.vehicles.value = viewModel.vehicles.value.map { v ->
                if (v.id == endedVehicleId) v.copy(isPaused = false) else v
            }

            viewModel.applyPendingSelection()
            viewModel.refreshVehicleCards()

            // Reload the vehicles.
            val scope = viewModel.viewModelScope
            // Launched in the view model's scope, so the reload is not bound to the observer's
            // scope.
            scope.launch {
                viewModel.getVehicles(
                    scope, FetchVehiclesCoroutine(),
                    ShowErrorAction,
                    ResetLoadingCoroutine()
                )
            }
        }

        viewModel.navigator2.getSavedStateHandleFromBackStackEntrySafely("homeRoute").observeResult<AddonCheckChangeResult>(
            NavigationResultType.AddonInfoNavigationCheckChangeResult,
            coroutineScope
        ) { result ->
            val updatedSelections =
                viewModel.addonSelections.value.toMutableSet()

            val key = result.addonId to result.vehicleModelId

            if (result.selected) {
                updatedSelections.add(key)
            } else {
                updatedSelections.remove(key)
            }

            viewModel.addonSelections.value = updatedSelections
        }

        viewModel.navigator2.getSavedStateHandleFromBackStackEntrySafely("homeRoute").observeResult<InsufficientFundsResult>(
            NavigationResultType.InsufficientFundsEndRideNavigationResult,
            coroutineScope
        ) {
            // A null selected vehicle counts as not paused.
            if (viewModel.selectedVehicleFlow.value?.isPaused == true) {
                viewModel.getVehicleStatus(viewModel.viewModelScope, {}, null, false, VehicleStatusCallback)
            } else {
                viewModel.selectedVehicleNames.value.firstOrNull()?.let { id ->
                    viewModel.vehicles.value.find { it.id == id }?.let { vehicle ->
                        viewModel.selectedVehicleId.value = vehicle.id
                    }
                }
            }
        }

    }

}
