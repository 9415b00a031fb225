/*
 * Keeps the add-on list enabling only pairs whose second element matches the current vehicle's
 * modelId. Combine waits until both flows have emitted, then reruns on either, and null vehicles
 * are dropped, so clearing the selection leaves the last list.
 */
package sharing.map.coroutines

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

class SelectedAddonsObserver(
    private val fragment: SharingVehicleCardFragment
) {
    // Shows only the add-ons that were selected for the currently selected vehicle.
    suspend operator fun invoke() =
        combine(
            fragment.viewModel.addonSelections,
            fragment.viewModel.selectedVehicleFlow.filterNotNull()
        ) { selected, vehicle ->
            fragment.addonListAdapter.enabledIds =
                selected.filter { it.second == vehicle.modelId }.map { it.first }
            // Every row is rebound, since any entry's enabled state may have changed.
            fragment.addonListAdapter.notifyDataSetChanged()
        }.collect()
}
