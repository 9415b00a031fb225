/*
 * Reads the active reservation from vehicleApi, using the fleet id taken from userState on each
 * call.
 */
package vehicle

internal suspend fun reservedVehicleContinuation(repository: VehicleRepository) =
    repository.vehicleApi.getActiveReservation(repository.userState.getUserFleetId())
