/*
 * Drives periodic vehicle refreshing on the sharing map while the fragment is at least started. It
 * reads the rider settings once, then each time the lifecycle reaches STARTED it collects the
 * user's fleet id from the ride preferences. For every distinct id it cancels the previous refresh
 * loop and launches a new one in the repeatOnLifecycle scope. Dropping below STARTED cancels that
 * scope, and with it the running loop.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.preferences.AppPreferencesImpl as AppPreferences
import tormevan.app.data.app.RiderSettings

class VehicleRefreshScope(
    private val fragment: SharingMapFragment
) {

    suspend fun refreshVehiclesPeriodically() {
        // Settings are read only once, before the lifecycle loop, so later settings changes do not
        // reach loops started afterwards.
        val settings = fragment.viewModel.riderSettingsRepository
            .riderSettingsFlow()
            .filterNotNull()
            .first()

        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VehicleCollectionCoroutine(fragment, settings).run(this)
        }
    }

    private class VehicleCollectionCoroutine(
        private val fragment: SharingMapFragment,
        private val settings: RiderSettings
    ) {

        suspend fun run(scope: CoroutineScope) {
            // distinctUntilChanged stops a repeated fleet id, such as 7 followed by 7, from
            // restarting the loop; only a change such as 7 followed by 8 restarts it.
            fragment.viewModel.ridesRepository
                .preferences
                .let { flow -> MappedIntFlow(flow) }
                .distinctUntilChanged()
                .collect(VehicleLoopEmitter(scope, fragment, settings))
        }

        private class MappedIntFlow(
            private val flow: Flow<AppPreferences>
        ) : Flow<Int> {
            override suspend fun collect(collector: FlowCollector<Int>) {
                flow
                    .map { AppPreferences::userFleetId.invoke(it) }
                    .collect(MappedIntCollector(collector))
            }

            private class MappedIntCollector(
                private val collector: FlowCollector<Int>
            ) : FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    collector.emit(value)
                }
            }
        }

        // Restarts the refresh loop whenever the fleet id changes
        private class VehicleLoopEmitter(
            private val scope: CoroutineScope,
            private val fragment: SharingMapFragment,
            private val settings: RiderSettings
        ) : FlowCollector<Int> {

            /**
             * Holds the loop for the latest fleet id; it starts as null, so the first emission
             * cancels nothing.
             */
            private var currentJob: Job? = null

            override suspend fun emit(value: Int) {
                currentJob?.cancel()
                currentJob = scope.launch {
                    VehiclesRefreshCoroutine(this, fragment, settings).run()
                }
            }
        }
    }
}
