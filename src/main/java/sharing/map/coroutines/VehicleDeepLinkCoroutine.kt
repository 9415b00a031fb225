/*
 * Selects the vehicle named by a stored deep-link id once it appears among the available vehicles.
 * MappedFlow turns the preferences flow into that id, and distinctUntilChanged drops repeats.
 * combine reruns the match whenever either the id or the vehicle list changes. After a match, the
 * vehicle is selected and the session store is edited with SetVehicleIdFromDeepLinkAction.
 */
package sharing.map.coroutines

import app.preferences.AppPreferencesImpl
import app.preferences.SetVehicleIdFromDeepLinkAction
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import tormevan.app.data.vehicle.Vehicle

class VehicleDeepLinkCoroutine(private val fragment: SharingMapFragment) {
    suspend fun run() {
        val preferences = fragment.viewModel.ridesRepository.preferencesFlow()
        val vehicleIdFlow = MappedFlow(preferences).distinctUntilChanged()
        val viewModel = fragment.viewModel
        val collector = VehicleMatchCoroutine(fragment)
        // combine waits until both flows have emitted at least once. collect with no handler just
        // drives it, so run suspends for as long as both flows stay active.
        combine(vehicleIdFlow, viewModel.availableVehiclesFlow) { vehicleId, vehicles ->
            collector.run(vehicleId, vehicles)
        }.collect()
    }
    class VehicleMatchCoroutine(private val fragment: SharingMapFragment) {
        suspend fun run(vehicleId: String?, vehicles: List<Vehicle>?) {
            // Nothing happens while the view model refuses unlocking or the list is null. A null
            // vehicleId matches nothing, since id.toString() never returns null.
            if (!fragment.viewModel.canUnlockVehicle(vehicleIsEnding = false) || vehicles == null) return
            var vehicle: Vehicle? = null
            var it = vehicles.iterator()
            while (it.hasNext()) {
                val element = it.next()
                // The first vehicle whose id string equals the stored id wins, and any later
                // duplicates are ignored.
                val matchesKey = element.id.toString() == vehicleId
                if (matchesKey) {
                    vehicle = element
                    break
                }
            }
            if (vehicle == null) {
                return
            }
            fragment.selectVehicle(vehicle)
            val repository = fragment.viewModel.ridesRepository
            val dataStore = repository.getSession()
            val update = SetVehicleIdFromDeepLinkAction("", null) as suspend (MutablePreferences) -> Unit
            dataStore.edit(update)
        }
    }
    class MappedFlow(private val source: Flow<AppPreferencesImpl>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            this.source.collect(MappedFlowCollector(collector))
        }
        class MappedFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<AppPreferencesImpl> {
            /**
             * Emits the deep-link id from every preferences value, even when only other
             * preferences changed; the downstream distinctUntilChanged drops these repeats.
             */
            override suspend fun emit(value: AppPreferencesImpl) {
                value.vehicleIdFromDeepLink.let { downstream.emit(it) }
            }
        }
    }
}
