/*
 * Only invokes refreshTrigger on the repository and returns Unit; vehicleApi is never touched
 * here.
 */
package vehicle

internal suspend fun reservedVehicleWaitContinuation(repository: VehicleRepository) {
    repository.refreshTrigger.invoke()
}
