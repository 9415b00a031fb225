/*
 * After a 300 ms pause, runs the location-permission check through belmeTraFragment while the
 * fragment's view is RESUMED. The check gets a PermissionRequestHandler whose denial callback
 * navigates to the location-permission dialog.
 */
package tormevan.app.features.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import base.launchNavigate
import dunaroll.app.R
import belmetra.flows.PermissionRequestHandler
import kotlinx.coroutines.delay

class RequestLocationPermissionEffect(private val fragment: MapFragment) {
    suspend operator fun invoke() {
        delay(300)
        // repeatOnLifecycle restarts this block each time the view enters RESUMED and cancels it
        // when the view leaves that state, so the check runs again when the user returns to the
        // screen.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val self = fragment.belmeTraFragment
            val activity = self.requireActivity()
            self.handleLocationPermission(
                activity,
                PermissionRequestHandler(
                    activity = activity,
                    belmeTraFragment = self,
                    onPermissionDenied = {
                        fragment.viewModel.launchNavigate(ActionOnlyNavDirections(R.id.action_navigationDrawerFragment_to_locationPermissionDialog))
                    },
                    completion = null
                )
            )
        }
    }
}
