package vehicle

/**
 * Runs the same refresh as calvaRioFetch and cancels nothing itself.
 */
suspend fun VehicleRepository.cancelReservationFollowUp() {
    refreshTrigger.invoke()
}
