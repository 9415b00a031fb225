package vehicle

/**
 * This fetches nothing itself and only invokes refreshTrigger, returning Unit
 */
internal suspend fun parkingPlacesWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
