package tormevan.app.ui.screens.profile

import tormevan.app.data.user.UpdateUserResponse

internal suspend fun ProfileViewModel.SaveProfileContinuation(phoneNumber: String, initialState: ProfileViewModel.ProfileViewState): UpdateUserResponse {
    // Sends the name and e-mail of initialState, not the current state.
    return userRepository.updateUser(initialState.name, initialState.emailTextField.text)
}
