/*
 * Applies each non-null current user to the state; null emissions are skipped, and collection
 * suspends until the flow ends.
 */
package tormevan.app.ui.screens.profile

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ProfileViewModel.ObserveUserContinuation() {
    userRepository.currentUser.filterNotNull().collect { user ->
        reduce(null, UserStateUpdate(user))
    }
}
