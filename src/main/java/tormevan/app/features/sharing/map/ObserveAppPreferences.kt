/*
 * Watches the rides repository's preference stream, reduces each AppPreferencesImpl to its
 * userFleetId, and reacts on the shared SharingMapViewModel when that id changes. MappedFlow does
 * the reduction and distinctUntilChanged drops repeats. PreferenceCollector then resets the
 * reservation, clears vehicle and add-on state, and may restart the refresh job. Collection runs
 * inside observe() and suspends for as long as the source keeps emitting.
 */
package tormevan.app.features.sharing.map

import app.preferences.AppPreferencesImpl
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal class ObserveAppPreferences(
    private val scope: CoroutineScope,
    private val model: SharingMapViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form the fragment's step (ObserveAppPreferencesCoroutine) builds it in, to launch it as a block. */
    constructor(completion: Continuation<*>?, scope: CoroutineScope, model: SharingMapViewModel) : this(scope, model)

    /**
     * The launched scope is ignored; the collector uses the scope given to the constructor.
     */
    override suspend fun invoke(launched: CoroutineScope) = observe()

    suspend fun observe() {
        // Repeated ids are dropped, so for fleet ids 3, 3, 5 the collector sees only 3 and 5.
        val stateFlow = MappedFlow(model.ridesRepository.observePreferences()).distinctUntilChanged()
        stateFlow.collect(PreferenceCollector(scope, model))
    }

    private class PreferenceCollector(
        private val scope: CoroutineScope,
        private val model: SharingMapViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val userFleetId = value

            if (userFleetId != model.lastVehicleUpdate.userFleetId) {
                // Fleet id differs from the last vehicle update, reset the map state
                model.resetReservation()

                // Vehicle, add-on and update-record state is cleared only when canUnlockVehicle
                // allows it; the reservation reset above happens regardless.
                if (model.canUnlockVehicle(vehicleIsEnding = true)) {
                    model.selectedVehicleId.value = null
                    model.vehicles.value = emptyList()
                    model.activeAddonIds.value = emptyList()

                    model.rawVehicles.value = emptyList()
                    model.selectedAddonIds.value = emptyList()

                    model.lastVehicleUpdate = SharingMapViewModel.LastSuccessfulVehicleUpdate(0)
                }
            }

            val selectedIndex = value
            // The same emitted id is compared with model.selectedIndex. A refresh starts only if
            // an update job exists and is no longer active, so a null job starts nothing.
            if (selectedIndex != model.selectedIndex) {
                val updateJob = model.updateJob
                if (updateJob != null && !updateJob.isActive) {
                    SharingMapViewModel.startRefreshJob(scope, model)
                }
            }
        }
    }

    private class MappedFlow(
        private val source: Flow<AppPreferencesImpl>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(MappingCollector(collector))
        }

        private class MappingCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val preferences = value as AppPreferencesImpl
                downstream.emit(preferences.userFleetId)
            }
        }
    }
}
