package sharing.map.coroutines

/**
 * Observes the stations and keeps the station markers on the map in sync.
 */
suspend fun SharingMapFragment.ObserveStationsJob() {
    // The collector refreshes and syncs the station markers on every list emission.
    viewModel.canStartRideFlow.collect(StationMarkerCollector(this))
}
