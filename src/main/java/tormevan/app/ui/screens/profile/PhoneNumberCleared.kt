/*
 * Empties the e-mail text, not the phone number, taking the e-mail field from the captured state
 * rather than the current one.
 */
package tormevan.app.ui.screens.profile

internal class PhoneNumberCleared(
    val state: ProfileViewModel.ProfileViewState
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(current: ProfileViewModel.ProfileViewState) = current.copy(
        emailTextField = state.emailTextField.withText("")
    )

}
