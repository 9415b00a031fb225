/*
 * Starts a manual ride through vehicleApi, forwarding the nullable id and coordinates as given and
 * the stops list as addons.
 */
package vehicle

internal suspend fun startRideContinuation(
    repository: VehicleRepository,
    userId: Int?,
    latitude: Double?,
    longitude: Double?,
    stops: List<Int>,
) = repository.vehicleApi.startManualRide(
    vehicleId = userId,
    userLatitude = latitude,
    userLongitude = longitude,
    addons = stops,
)
