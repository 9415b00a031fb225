/*
 * Invokes the repository's shared refreshTrigger and returns Unit, making no vehicleApi call
 * itself.
 */
package vehicle

internal suspend fun endRideContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
