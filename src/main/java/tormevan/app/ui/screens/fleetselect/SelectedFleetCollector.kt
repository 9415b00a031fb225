/*
 * Applies each received fleet id to the view model by handing updateState a SelectFleetIndexUpdate
 * reducer.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.FlowCollector

class SelectedFleetCollector(
    val viewModel: SelectFleetViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(selectedIndex: Int) {
        viewModel.updateState(null, SelectFleetIndexUpdate(selectedIndex))
    }
}
