/*
 * Applies the phone number, document-verification row and card flag of an observed user; a null
 * phone number becomes empty, and name and e-mail stay as they are.
 */
package tormevan.app.ui.screens.profile

import tormevan.app.data.user.User

internal class UserStateUpdate(
    val user: User
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(
        phoneNumber = user.phoneNumber.orEmpty(),
        showDocumentVerificationRow = user.showDocumentVerification,
        isCardAdded = user.hasCard
    )

}
