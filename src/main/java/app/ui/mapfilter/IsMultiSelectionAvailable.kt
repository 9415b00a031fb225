/*
 * Returns true only when selectedVehicleNames holds something and passengerCount exceeds 1, using
 * the current values.
 */
package app.ui.mapfilter

import tormevan.app.features.map.filter.MapFilterDialog

class IsMultiSelectionAvailable(private val dialog: MapFilterDialog) : () -> Boolean {
    override fun invoke(): Boolean {
        return dialog.sharingViewModel.selectedVehicleNames.value.isNotEmpty() && dialog.sharingViewModel.passengerCount.value > 1
    }
}
