/*
 * Runs the navigation result collector only while the fragment's view is started.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

// Coroutine for observing navigation results
suspend fun NavigationResultObserver(fragment: SharingMapFragment) {
    // The collector is relaunched on each STARTED and cancelled on stop; this call suspends until
    // the view is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel = fragment.viewModel
        launch { NavigationResultCollector(this@repeatOnLifecycle, viewModel) }
    }
}
