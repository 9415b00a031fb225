/*
 * Invokes refreshTrigger on the repository and returns Unit; no vehicle list is fetched here.
 */
package vehicle

internal suspend fun vehiclesWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
