/*
 * State reducer that replaces only userFleetId with the given index, keeping every other UiState
 * field.
 */
package tormevan.app.ui.screens.fleetselect

class SelectFleetIndexUpdate(
    val index: Int,
) : (SelectFleetViewModel.UiState) -> SelectFleetViewModel.UiState {
    override fun invoke(state: SelectFleetViewModel.UiState): SelectFleetViewModel.UiState {
        return state.copy(
            userFleetId = index,
        )
    }
}
