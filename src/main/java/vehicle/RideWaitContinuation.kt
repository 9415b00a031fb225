package vehicle

/**
 * It suspends only as long as refreshTrigger does, then returns Unit
 */
internal suspend fun rideWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
