/*
 * Feeds each nearbyVehiclesFlow emission into the adapter, then either shows the list or dismisses
 * the dialog.
 */
package app.ui.mapfilter

import androidx.core.view.isVisible
import tormevan.app.features.map.filter.MapFilterDialog

class VehicleTypesObserver(private val dialog: MapFilterDialog) {
    suspend fun invoke() {
        dialog.sharingViewModel.nearbyVehiclesFlow.collect {
            dialog.adapter.apply {
                items = it
                notifyDataSetChanged()
            }

            // One entry counts as empty, so size 1 hides listView. Dismissal happens only when
            // this and both other sources are empty.
            val isVehicleListEmpty = it.size <= 1
            if (!isVehicleListEmpty || dialog.sharingViewModel.rawVehiclesState.value.isNotEmpty() || dialog.sharingViewModel.canStartRideFlow.value.isNotEmpty()) {
                dialog.binding.listView.isVisible = !isVehicleListEmpty
                dialog.updateBadgeVisibility()
            } else {
                dialog.dismiss()
            }
        }
    }
}
