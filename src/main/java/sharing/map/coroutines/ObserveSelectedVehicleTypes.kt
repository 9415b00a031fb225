package sharing.map.coroutines

/**
 * Observes the selected vehicle types and refreshes the map markers.
 */
suspend fun SharingMapFragment.ObserveSelectedVehicleTypes() {
    // Set again on every call, so each new collection also skips the check on its first value.
    var isFirstEmission = true
    
    // After the first emission, drop the selection once the selected vehicle is no longer available
    viewModel.activeZoneIds.collect {
        refreshMarkers()
        if (isFirstEmission) {
            isFirstEmission = false
        } else {
            val selectedVehicleId = viewModel.selectedVehicleId.value
            if (selectedVehicleId != null) {
                // A null vehicle list also counts as not found and clears the selection.
                val hasSelectedVehicle = viewModel.availableVehiclesFlow.value?.find { 
                    it.id == selectedVehicleId 
                }
                if (hasSelectedVehicle == null) {
                    clearSelection()
                }
            }
        }
    }
}
