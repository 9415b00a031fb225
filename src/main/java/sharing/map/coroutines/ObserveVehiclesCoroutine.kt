/*
 * Collects vehicles only while the fragment's view is STARTED; repeatOnLifecycle cancels
 * collection on stop and restarts it on start.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SharingMapFragment.observeVehicles() {
    this.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeVehiclesFlow(this@observeVehicles, this)
    }
}
