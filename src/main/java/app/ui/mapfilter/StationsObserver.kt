/*
 * Mirrors ParkingPlacesObserver for canStartRideFlow, toggling the label and secondary switch, or
 * dismissing when no filters remain.
 */
package app.ui.mapfilter

import androidx.core.view.isVisible
import tormevan.app.features.map.filter.MapFilterDialog

class StationsObserver(private val dialog: MapFilterDialog) {
    suspend fun invoke() {
        dialog.sharingViewModel.canStartRideFlow.collect {
            if (dialog.hasNoFilters()) {
                dialog.dismiss()
                return@collect
            }

            val isListEmpty = it.isEmpty()
            val isLoading = dialog.sharingViewModel.isLoading.value
            // Hidden only when the list is empty and still loading. For example, an empty list
            // with isLoading false still shows the row.
            val shouldShow = !isListEmpty || !isLoading
            dialog.binding.apply {
                labelView.isVisible = shouldShow
                secondarySwitch.isVisible = shouldShow
            }

            dialog.updateBadgeVisibility()
        }
    }
}
