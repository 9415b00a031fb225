/*
 * Suspends on the repository's refreshTrigger and returns Unit without starting or fetching any
 * ride.
 */
package vehicle

internal suspend fun startRideWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
