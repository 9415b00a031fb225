/*
 * Suspends for as long as the repository's refreshTrigger runs, then returns Unit without
 * requesting anything.
 */
package vehicle

internal suspend fun rateRideWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
