package tormevan.app.ui.screens.profile

internal suspend fun ProfileViewModel.ObserveUserContinuation() {
    // Never returns while the user flow stays active, and each emitted user updates state.
    userRepository.user.collect { user ->
        reduce(null, UserStateUpdate(user))
    }
}
