/*
 * Re-evaluates the map mode each time the camera flow emits. `observeMapCameraEvents` collects a
 * callbackFlow built from `currentLocation` into `MapCameraEventCollector`. Each emission decides
 * zone mode and rate visibility from the visible radius. Heavy marker work runs only when zone
 * mode flips. The icon cache or the zones, and then the labels, are handled on every emission.
 */
package sharing.map.coroutines

import android.os.RemoteException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import mapmarker.removeMarker
import tormevan.app.features.sharing.map.SharingMapFragment
import tormevan.core.extensions.visibleRadius

object ObserveMapCameraContinuation {
    suspend fun observeMapCameraEvents(sharingMapFragment: SharingMapFragment) {
        callbackFlow(
                zi.a_2(sharingMapFragment.currentLocation, null),
            ).collect(
                MapCameraEventCollector(sharingMapFragment),
            )
    }

    class MapCameraEventCollector(
        private val sharingMapFragment: SharingMapFragment,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val viewModel = sharingMapFragment.viewModel

            val currentLocation = sharingMapFragment.currentLocation
            // Zone mode needs all three conditions: unlocking allowed with the permission check
            // skipped, some ride with a badge, and a visible radius over 10000. For example, a
            // radius of 12000 gives zone mode with rates on. A radius of 5000 gives no zone with
            // rates on, and 1000 gives no zone with rates off.
            val isInZone =
                viewModel.canUnlockVehicle(
                    shouldCheckForPermission = false,
                ) &&
                    viewModel.rideFlow.value.any { it.getBadge() != null } &&
                    currentLocation.visibleRadius() > 10000f
            val showRates = currentLocation.visibleRadius() > 1200f

            // `inZone` is stored before acting, so the next emission sees the new mode.
            if (isInZone != sharingMapFragment.inZone) {
                sharingMapFragment.inZone = isInZone

                if (isInZone) {
                    // show only the selected vehicle
                    sharingMapFragment.refreshJob?.cancel()
                    // The refresh job is cancelled before the vehicle markers are removed and the
                    // map is cleared.
                    sharingMapFragment.vehicleMarkers.keys.forEach(::removeMarker)
                    sharingMapFragment.vehicleMarkers.clear()
                    viewModel.selectedVehicleFlow.value?.let {
                        // Only the selected vehicle is re-added, marked selected and with rates
                        // off.
                        sharingMapFragment.updateVehicleMarker(it, true, false)
                    }
                    sharingMapFragment.markerStates.keys.forEach(::removeMarker)
                    sharingMapFragment.markerStates.clear()
                    sharingMapFragment.resetClusters()
                    sharingMapFragment.refreshMarkers()
                } else {
                    // show all vehicles
                    sharingMapFragment.clusterManager.d()
                    // reset labels
                    sharingMapFragment.showLabels = showRates
                    sharingMapFragment.resetReservation()
                    viewModel.stations.value.forEach(sharingMapFragment::addStation)
                    // Zones are fetched here only while the first-load flag is still true.
                    if (viewModel.isFirstLoad.value) {
                        sharingMapFragment.getActiveZones(viewModel.rawVehiclesState.value)
                    }
                }
                sharingMapFragment.refreshOverlays()
            }

            // While in zone mode, every emission handles each icon cache entry and then empties
            // the cache. A `RemoteException` is rethrown wrapped.
            if (isInZone) {
                val cache = sharingMapFragment.iconCache.items
                cache.forEach { (_, entry) ->
                    entry.b(null)
                    try {
                        entry.a.s()
                    } catch (e: RemoteException) {
                        throw le.b_2(e)
                    }
                }
                cache.clear()
            } else
                sharingMapFragment.reloadZones(viewModel.rideFlow.value)

            // update vehicle markers
            if (!isInZone && showRates != sharingMapFragment.showLabels) {
                // Fires only when the rate threshold is crossed without a mode change. After
                // leaving the zone, `showLabels` already equals `showRates`.
                sharingMapFragment.showLabels = showRates
                sharingMapFragment.resetReservation()
            }
        }
    }
}
