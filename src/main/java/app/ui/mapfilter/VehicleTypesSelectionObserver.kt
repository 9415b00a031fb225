/*
 * Drives the selection badge on each emission of the five combined flows, writing the selected
 * count into nameView and choosing between avatar and title.
 */
package app.ui.mapfilter

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.features.map.filter.MapFilterDialog

class VehicleTypesSelectionObserver(private val dialog: MapFilterDialog) {
    suspend fun invoke() {
        combine(
            dialog.sharingViewModel.selectedVehicleNames,
            dialog.sharingViewModel.vehiclesFlow,
            dialog.sharingViewModel.activeZoneIds,
            dialog.sharingViewModel.passengerCount,
            dialog.sharingViewModel.nearbyVehiclesFlow,
        ) { activeIds, vehicles, typeNames, vehicleCount, selectedTypes ->
            val count = if (activeIds.isNotEmpty() && vehicleCount > 1) {
                // With multi-selection active, the count is fixed at 1.
                1
            } else {
                // Counts activeZoneIds entries matching some vehicle name. For example, zones [a,
                // x] with vehicles a and b give 1.
                typeNames.count { typeName ->
                    vehicles.map { it.name }.contains(typeName)
                }
            }

            val isVisible = count > 0 && selectedTypes.size > 1
            dialog.binding.let {
                it.iconImage.isVisible = isVisible
                it.nameView.isVisible = isVisible
                it.nameView.text = count.toString()
                // avatarImage and titleView are always opposite, and titleView shows only for a
                // visible badge outside multi-selection.
                it.avatarImage.isVisible = !(isVisible && (activeIds.isEmpty() || vehicleCount <= 1))
                it.titleView.isVisible =
                    isVisible && (activeIds.isEmpty() || vehicleCount <= 1)
            }
        }.collect()
    }
}
