/*
 * Runs the vehicle refresh loop: every 60 seconds while its scope is active, it checks whether the
 * view model wants an update, waits until the current back stack entry is the home route, and then
 * refreshes. When the settings ask to wait for a location update, it instead races the next
 * location emission against a 2 second timer in the view lifecycle scope.
 */
package sharing.map.coroutines

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tormevan.app.data.app.RiderSettings

class VehiclesRefreshCoroutine(
    private val scope: CoroutineScope,
    private val fragment: SharingMapFragment,
    private val settings: RiderSettings
) {

    suspend fun run() {
        while (scope.isActive) {
            val vm = fragment.viewModel
            if (vm.shouldUpdateVehicles()) {
                // Wait until the home route is shown before refreshing
                vm.navigator2
                    .currentBackStackEntryFlowSafely()
                    .filter { it.destination.route == "homeRoute" }
                    .first()

                if (settings.waitForLocationUpdate) {
                    // Both jobs run in the view lifecycle scope, not in this loop's scope, so
                    // cancelling the loop does not stop a pending refresh.
                    val job = VehiclesFetchJob(fragment).start(fragment.viewLifecycleOwner.lifecycleScope)
                    JobCancelAfterDelay(job, fragment).start(fragment.viewLifecycleOwner.lifecycleScope)
                } else {
                    fragment.refreshVehicles()
                }
            }
            delay(60000L)
        }
    }

    // Refreshes once the next location update arrives
    private class VehiclesFetchJob(
        private val fragment: SharingMapFragment
    ) {
        fun start(scope: CoroutineScope): Job = scope.launch {
            // drop(1) skips the first value the flow emits, so only a later location triggers the
            // refresh.
            fragment.viewModel.locationObserver.locationFlow.drop(1).first()
            fragment.refreshVehicles()
        }
    }

    // Refreshes anyway if no location update arrived within 2 seconds
    private class JobCancelAfterDelay(
        private val job: Job,
        private val fragment: SharingMapFragment
    ) {
        fun start(scope: CoroutineScope): Job = scope.launch {
            delay(2000)
            if (!job.isCompleted) {
                job.cancel()
                fragment.refreshVehicles()
            }
        }
    }
}
