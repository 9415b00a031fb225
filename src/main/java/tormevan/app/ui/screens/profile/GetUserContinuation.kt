/*
 * Applies a fetched user to the screen and ends the loading state.
 */
package tormevan.app.ui.screens.profile

import app.ui.base.TextFieldState
import tormevan.app.data.user.User

internal suspend fun ProfileViewModel.GetUserContinuation(user: User) {
    // An e-mail the user has already typed is kept over the stored one, and a null marketing
    // answer counts as false.
    reduce(null) { copy(isLoading = false, name = user.name, emailTextField = if (emailTextField.hasText()) emailTextField else TextFieldState(user.email), agreeMarketing = user.agreeToMarketing == true) }
}
