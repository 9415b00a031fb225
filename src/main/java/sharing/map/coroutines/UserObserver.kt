/*
 * Calls the fragment's user-change handler for each value of the navigator's current user, null
 * included, but collects only while the fragment is at least started. repeatOnLifecycle cancels
 * collection on stop and starts it again on the next start.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

class UserObserver(
    private val fragment: SharingMapFragment
) {
    suspend operator fun invoke() =
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.navigator.currentUser.collect(UserEmitter(fragment))
        }

    private inner class UserEmitter(
        private val fragment: SharingMapFragment
    ) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            // The emitted user is not passed on; only the fact of a change reaches the fragment.
            fragment.onUserChanged()
        }
    }
}
