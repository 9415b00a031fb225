/*
 * Fetches the vehicles for the sharing map through the view model's launcher and writes the
 * response into the view model's state. Each call cancels the job stored in unlockStateFlow and
 * stores the new fetch job there. The response handler records the update and reservation time,
 * then calls applyVehicleResponses either directly or after the ride and reserved-vehicle requests
 * finish. It then shows a dialog for an error code and either reloads zones or refreshes vehicles.
 * The constructor callbacks run at fixed points in that handler.
 */
package tormevan.app.features.sharing.map

import android.location.Location
import coroutines.CoroutineRunner
import dialogs.DialogData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.ReservedVehicleResponse
import sharing.map.coroutines.ReservedVehicleErrorHandler
import sharing.map.coroutines.ReservedVehicleFetcher
import sharing.map.coroutines.ReservedVehicleHandler
import sharing.map.coroutines.ZonesLoader
import app.usecases.NetworkRequestRunner
import app.usecases.execute

/**
 * onRetry goes to every applyVehicleResponses call. onComplete and onError run only from the
 * response handler, under the conditions noted there.
 */
class GetVehiclesContinuation(
    private val viewModel: SharingMapViewModel,
    private val launchScope: CoroutineScope,
    private val onRetry: suspend () -> Unit,
    private val onComplete: () -> Unit,
    private val onError: suspend () -> Unit
) {
    /**
     * coroutineScope is used only for the reserved-vehicle request in the branch that has vehicle
     * ids and a running reservation. The fetch, ride requests, the other reserved-vehicle request
     * and zone loading all use launchScope.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Location and preferences are read once, before the request starts. The handler therefore
        // works on this snapshot even if they change while the request is in flight, and first()
        // suspends until the data flow emits.
        val latLng: Location? = viewModel.locationObserver.freshLocationFlow.value
        val appPreferencesImpl = viewModel.ridesRepository.dataFlow.first()
        val unlockStateFlow = viewModel.unlockStateFlow
        // The earlier job is cancelled before the new one replaces it in the same field.
        if (unlockStateFlow != null) unlockStateFlow.cancel()
        viewModel.unlockStateFlow = viewModel.launcher.execute(
            coroutineScope = launchScope,
            /**
             * Requests the vehicles around the current location, if one is known
             */
            fetchRequest = suspend {
                val latLngPart = latLng
                // Location.time is in milliseconds, so dividing by 1000 gives whole seconds:
                // 1,700,000,123,456 ms becomes 1,700,000,123 s, which fits in Int. Without a
                // location the value is 0 and both coordinates are null.
                val secondsSince1970 = ((latLng?.time ?: 0L) / 1000).toInt()
                viewModel.sharingRepository.fetchVehicles(secondsSince1970, latLngPart?.latitude, latLngPart?.longitude)
            },
            handler = { vehiclesResponse ->
                viewModel.isVisible = true
                /**
                 * No successful update has been recorded yet
                 */
                val unknownState = viewModel.lastVehicleUpdate.timestamp == 0L
                if (!vehiclesResponse.isFinal) {
                    // Only non-final responses stamp the time, language and fleet. unknownState is
                    // read before this assignment, so it describes the state before this response.
                    viewModel.lastVehicleUpdate = SharingMapViewModel.LastSuccessfulVehicleUpdate(
                        timestamp = System.currentTimeMillis(),
                        languageCode = appPreferencesImpl.appLanguageCode,
                        userFleetId = appPreferencesImpl.userFleetId
                    )
                }
                viewModel.lastVehiclesResponse = vehiclesResponse
                val vehicleIds = vehiclesResponse.vehicleIds
                if (vehicleIds.isEmpty()) {
                    /**
                     * A vehicle reserved by the user is no longer returned: clear the selection
                     */
                    val selectedVehicle = viewModel.selectedVehicleFlow.value
                    // Only a vehicle reserved by the user is cleared. Any other selected vehicle
                    // stays selected.
                    if (selectedVehicle?.isReservedByMe == true) {
                        viewModel.selectedVehicleId.value = null
                        viewModel.resetSelection()
                    }
                }
                val reservationSecondsLeft = vehiclesResponse.reservationSecondsLeft ?: 0
                val systemUptimeMillisWhenReceived = vehiclesResponse.elapsedMillisSinceBoot
                viewModel.reservationTime = SharingMapViewModel.VehicleReservationTime(
                    reservationSecondsLeft,
                    systemUptimeMillisWhenReceived
                )
                viewModel.selectedVehicleNames.value = vehicleIds
                if (vehicleIds.isNotEmpty()) {
                    // A null reservationSecondsLeft became 0 above, so it takes the else branch.
                    // With seconds left, the reserved-vehicle request starts inside the ride
                    // callback, so applyVehicleResponses receives both the ride and the reserved
                    // vehicle.
                    if (reservationSecondsLeft > 0) {
                        viewModel.getRide(launchScope, vehicleIds) { rideResponse ->
                            /**
                             * With a reservation, the reserved vehicle is fetched before the responses are applied
                             */
                            val onReservedVehicle: suspend (ReservedVehicleResponse?) -> Unit = { reservedVehicle ->
                                SharingMapViewModel.applyVehicleResponses(
                                    viewModel,
                                    vehiclesResponse,
                                    rideResponse,
                                    reservedVehicle,
                                    onRetry
                                )
                            }
                            viewModel.launcher.execute(
                                coroutineScope = coroutineScope,
                                fetchRequest = ReservedVehicleFetcher(viewModel),
                                handler = { ReservedVehicleHandler(it, onReservedVehicle, viewModel) },
                                errorHandler = { ReservedVehicleErrorHandler(coroutineScope, onReservedVehicle) }
                            )
                        }
                    } else {
                        // With 0 or negative seconds left, only the ride is fetched and null is
                        // passed for the reserved vehicle.
                        viewModel.getRide(launchScope, vehicleIds) { rideResponse ->
                            SharingMapViewModel.applyVehicleResponses(viewModel, vehiclesResponse, rideResponse, null, onRetry)
                        }
                    }
                } else {
                    // With no vehicle ids, the pending selection is applied and the passenger
                    // count returns to 1. The responses are then applied without a ride.
                    viewModel.applyPendingSelection()
                    viewModel.passengerCount.value = 1
                    if (reservationSecondsLeft > 0) {
                        val onReservedVehicle: suspend (ReservedVehicleResponse?) -> Unit = { reservedVehicle ->
                            SharingMapViewModel.applyVehicleResponses(
                                viewModel,
                                vehiclesResponse,
                                null,
                                reservedVehicle,
                                onRetry
                            )
                        }
                        viewModel.launcher.execute(
                            coroutineScope = launchScope,
                            fetchRequest = ReservedVehicleFetcher(viewModel),
                            handler = { ReservedVehicleHandler(it, onReservedVehicle, viewModel) },
                            errorHandler = { ReservedVehicleErrorHandler(launchScope, onReservedVehicle) }
                        )
                    } else {
                        // Neither a ride nor a reserved vehicle is requested here, so the
                        // responses are applied at once.
                        SharingMapViewModel.applyVehicleResponses(viewModel, vehiclesResponse, null, null, onRetry)
                    }
                }
                val errorCode = vehiclesResponse.errorCode
                if (!errorCode.isNullOrEmpty()) {
                    // A null or empty error code shows no dialog. Otherwise the dialog is shown
                    // whether or not vehicles were returned.
                    viewModel.showDialog(
                        DialogData(
                            code = vehiclesResponse.errorCode,
                            message = vehiclesResponse.errorMessage,
                        )
                    )
                }
                if (vehiclesResponse.isFinal) {
                    // vehiclesUpdateRequested is set only by final responses, the same ones that
                    // skipped the lastVehicleUpdate stamp above.
                    viewModel.vehiclesUpdateRequested = true
                    /**
                     * No vehicles were found around a known location
                     */
                    if (vehiclesResponse.vehicleIds.isEmpty() && latLng != null) {
                        // This runs only for a final response. Without a location the request was
                        // sent without coordinates, so an empty list does not trigger it.
                        onComplete()
                    }
                }
                /**
                 * Zones are reloaded when their update time or the app language changed
                 */
                val zoneCurrentTime = appPreferencesImpl.zoneUpdateTimestamp
                val zoneCheckTime = vehiclesResponse.zoneUpdateTimestamp
                val languageCodeDiffers = appPreferencesImpl.appLanguageCode != appPreferencesImpl.zoneLanguageCode
                val zonesUpdated = zoneCheckTime != zoneCurrentTime || languageCodeDiffers
                if (zonesUpdated) {
                    /**
                     * Reset the stored zone state before loading the zones again
                     */
                    CoroutineRunner.run(viewModel.ridesRepository.dataStore) { preferences ->
                        preferences.zoneUpdateTimestamp = 0L
                        // For example, stored timestamp 500, response timestamp 500 and matching
                        // app and zone languages skip this branch; a change in either one enters
                        // it.
                        preferences.zoneLanguageCode = ""
                    }
                    // The previous zone job is cancelled before a new one is stored in the same
                    // field.
                    viewModel.vehicleStateFlow?.cancel()
                    viewModel.vehicleStateFlow = launchScope.launch(block = ZonesLoader(launchScope, viewModel))
                } else {
                    // Zones are current here, and vehicles are refreshed only while no addon ids
                    // are active.
                    if (viewModel.activeAddonIds.value.isEmpty()) {
                        SharingMapViewModel.refreshVehicles(viewModel)
                    }
                }
                viewModel.selectedAddonIds.value = vehiclesResponse.stations
                /**
                 * Runs only after the first successful update
                 */
                if (unknownState) {
                    // unknownState was computed before lastVehicleUpdate could be set, so this
                    // runs whenever no update had been recorded before this response, even when
                    // this response was final and recorded none itself.
                    onError()
                }
            },
            errorHandler = { error ->
                false
            }
        )
    }
}
