/*
 * Asks vehicleApi to reserve a vehicle, passing the nullable id and both nullable coordinates
 * through unchecked.
 */
package vehicle

internal suspend fun reserveVehicleContinuation(
    repository: VehicleRepository,
    userId: Int?,
    latitude: Double?,
    longitude: Double?,
) = repository.vehicleApi.reserveVehicle(
    vehicleId = userId,
    userLatitude = latitude,
    userLongitude = longitude,
)
