/*
 * For each rawVehiclesState emission, closes the dialog if it has no filters, else shows the
 * description and primary switch only for a non-empty list.
 */
package app.ui.mapfilter

import androidx.core.view.isVisible
import tormevan.app.features.map.filter.MapFilterDialog

class ParkingPlacesObserver(private val dialog: MapFilterDialog) {
    suspend fun invoke() {
        dialog.sharingViewModel.rawVehiclesState.collect {
            // A dismissed dialog skips the visibility and badge updates below.
            if (dialog.hasNoFilters()) {
                dialog.dismiss()
                return@collect
            }

            val isListEmpty = it.isEmpty()

            dialog.binding.apply {
                descriptionView.isVisible = !isListEmpty
                primarySwitch.isVisible = !isListEmpty
            }

            dialog.updateBadgeVisibility()
        }
    }
}
