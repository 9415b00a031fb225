/*
 * Collects each ride emission and lets ZonesCollector draw or clear the fragment's zones.
 */
package sharing.map.coroutines

internal suspend fun SharingMapFragment.observeZones() {
    viewModel.rideFlow.collect(ZonesCollector(this))
}
