/*
 * Sets only the save button's loading flag; SaveResponseContinuation clears it once the save
 * answer arrives.
 */
package tormevan.app.ui.screens.profile

internal object EnableSaveButton : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(saveButtonLoading = true)

}
