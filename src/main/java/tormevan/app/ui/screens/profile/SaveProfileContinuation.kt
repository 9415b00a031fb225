package tormevan.app.ui.screens.profile

import tormevan.app.data.user.UpdateUserResponse

internal suspend fun ProfileViewModel.SaveProfileContinuation(phoneNumber: String, initialState: ProfileViewModel.ProfileViewState): UpdateUserResponse {
    // Sends the given phone number with the name from initialState, not the current state.
    return userRepository.updateUser(phoneNumber, initialState.name)
}
