/*
 * Requests vehicles with the caller's optional coordinates and the fleet id read from userState
 * per call; radiusMeters goes in as userLocationTimestamp.
 */
package vehicle

internal suspend fun vehiclesContinuation(
    repository: VehicleRepository,
    latitude: Double?,
    longitude: Double?,
    radiusMeters: Int,
) = repository.vehicleApi.getVehicles(
    userLatitude = latitude,
    userLongitude = longitude,
    userLocationTimestamp = radiusMeters,
    fleetId = repository.userState.getUserFleetId(),
)
