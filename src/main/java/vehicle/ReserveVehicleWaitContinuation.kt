/*
 * Awaits the repository's refreshTrigger and returns Unit; this file sends no request of its own.
 */
package vehicle

internal suspend fun reserveVehicleWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
