/*
 * Stores the typed name and enables saving when it differs from the previous name; the same name
 * disables it.
 */
package tormevan.app.ui.screens.profile

internal class NameChanged(
    val name: String
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(isSaveButtonEnabled = state.name != name, name = name)

}
