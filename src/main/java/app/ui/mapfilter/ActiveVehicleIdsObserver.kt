/*
 * Keeps the adapter's checked names in step with the view model, picking which names show as
 * selected and redrawing the whole list each time any of the three combined flows emits.
 * Collection suspends until the calling coroutine is cancelled.
 */
package app.ui.mapfilter

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.features.map.filter.MapFilterDialog

class ActiveVehicleIdsObserver(private val dialog: MapFilterDialog) {
    suspend fun invoke() {
        combine(
            dialog.sharingViewModel.selectedVehicleNames,
            dialog.sharingViewModel.vehiclesFlow,
            dialog.sharingViewModel.passengerCount,
        ) { activeIds, vehicles, activeCount ->
            if (activeIds.isNotEmpty() && activeCount > 1) {
                // Only the first vehicle whose id is in activeIds is shown. If none matches or its
                // name is null, the adapter keeps its previous selection.
                val vehicle = vehicles.find { activeIds.contains(it.id) }
                vehicle?.let {
                    it.name?.let { it1 ->
                        dialog.adapter.apply {
                            selectedNames = listOf(it1)
                            notifyDataSetChanged()
                        }
                    }
                }
            } else {
                dialog.adapter.apply {
                    selectedNames = dialog.sharingViewModel.activeZoneIds.value
                    notifyDataSetChanged()
                }
            }
        }.collect()
    }
}
