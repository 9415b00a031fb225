package vehiclecard

import tormevan.app.data.vehicle.CancelVehicleReservationResponse

/**
 * Runs the success or failure callback for a reservation cancellation response
 */
class CancelReservationLambda(private val onSuccess: suspend () -> Unit, private val onFailure: () -> Unit) {

    suspend operator fun invoke(result:CancelVehicleReservationResponse) {

                        // Only a status of exactly 1 counts as success; any other value runs
                        // onFailure.
                        if (result.status == 1) {
                            onSuccess()
                        } else {
                            onFailure()
                        }
                    }
}
