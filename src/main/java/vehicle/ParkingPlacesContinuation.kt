/*
 * Fetches parking places for whatever fleet id userState reports at the moment of the call.
 */
package vehicle

internal suspend fun parkingPlacesContinuation(
    repository: VehicleRepository,
) = repository.vehicleApi.getParkingPlaces(repository.userState.getUserFleetId())
