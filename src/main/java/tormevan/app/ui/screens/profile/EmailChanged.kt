package tormevan.app.ui.screens.profile

import app.ui.base.TextFieldState

internal class EmailChanged(
    val email: String
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    /**
     * Compares with the previous text, not the loaded email, so "a@b" to "a@b" disables save.
     */
    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(
        isSaveButtonEnabled = state.emailTextField.text != email,
        emailTextField = TextFieldState(email)
    )

}
