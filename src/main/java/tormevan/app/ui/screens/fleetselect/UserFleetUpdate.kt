/*
 * State reducer that replaces only the fleets list with the user's fleets, leaving every other
 * UiState field unchanged.
 */
package tormevan.app.ui.screens.fleetselect

import tormevan.app.data.user.User

class UserFleetUpdate(
    val user: User,
) : (SelectFleetViewModel.UiState) -> SelectFleetViewModel.UiState {
    override fun invoke(state: SelectFleetViewModel.UiState): SelectFleetViewModel.UiState {
        return state.copy(
            fleets = user.fleets,
        )
    }
}
