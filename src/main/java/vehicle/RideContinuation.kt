/*
 * Fetches active rides for the given ride id list in one vehicleApi call, list passed unchanged.
 */
package vehicle

internal suspend fun rideContinuation(
    repository: VehicleRepository,
    rideIds: List<Int>,
) = repository.vehicleApi.getActiveRides(rideIds)
