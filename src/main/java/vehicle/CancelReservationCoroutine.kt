/*
 * Extension that forwards a cancel request to vehicleApi unchanged.
 */
package vehicle

import tormevan.app.data.vehicle.CancelVehicleReservationResponse

suspend fun VehicleRepository.cancelReservation(): CancelVehicleReservationResponse {
    return vehicleApi.cancelVehicleReservation()
}
