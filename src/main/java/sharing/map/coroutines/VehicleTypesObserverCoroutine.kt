/*
 * Redraws the fragment's vehicle types each time the nearby vehicles flow emits.
 */
package sharing.map.coroutines

class VehicleTypesObserverCoroutine(
    private val fragment: SharingMapFragment,
) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        // The emitted value is unused; the current ride is read instead, and types are reset while
        // auto-refreshing.
        viewModel.nearbyVehiclesFlow.collect {
            val rideCurrent = fragment.viewModel.rideFlow.value

            if (fragment.isAutoRefreshing) {
                fragment.resetVehicleTypes()
            } else {
                fragment.showVehicleTypes(rideCurrent)
            }
        }
    }
}
