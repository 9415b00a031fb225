package ride

import tormevan.app.data.vehicle.ReserveVehicleResponse
import vehicle.VehicleRepository
import vehicle.reserveVehicleContinuation

/**
 * The reservation request of the vehicle card: reserves [vehicleId] at the rider's position. The
 * last argument is the decompiled lambda's continuation slot, which a Kotlin suspend call needs not.
 */
class ReserveVehicleRequest(
    private val repository: VehicleRepository,
    private val vehicleId: Int,
    private val latitude: Double?,
    private val longitude: Double?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> ReserveVehicleResponse {
    override suspend fun invoke() = reserveVehicleContinuation(repository, vehicleId, latitude, longitude)
}

/** What the reservation request does when the session has expired: the repository's logout. */
class ReserveVehicleSuccess(
    private val repository: VehicleRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = vehicle.reserveVehicleWaitContinuation(repository)
}
