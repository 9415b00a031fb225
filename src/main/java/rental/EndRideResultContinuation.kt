/*
 * Routes the ride-end status response. When a vehicle is available, it navigates to the end-ride
 * screen with that vehicle's id, name and zone texts; otherwise it shows the API error dialog.
 */
package rental

import apierror.ApiErrorDialogRoute as ApiErrorDialogRoutes
import app.endride.nav.EndRideRoutes
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

class EndRideResultContinuation(val viewModel: RentalHomeViewModel) : suspend (VehicleStatusEndingRideResponse) -> Unit {
    override suspend fun invoke(response: VehicleStatusEndingRideResponse) {
        val vehicle = response.vehicle
        // The comparison with true treats a null isAvailable as unavailable, and a missing vehicle
        // falls through to the error dialog even when available is true.
        if (response.isAvailable == true && vehicle != null) {
            viewModel.navigator.sendEvent(
                EndRideRoutes.buildRoute(
                    EndRideArgs("RENTAL", vehicle.id, vehicle.name, response.cydeZoTexts)
                )
            )
        } else {
            // A null message becomes empty dialog text.
            viewModel.navigator.sendEvent(
                ApiErrorDialogRoutes.buildRoute(ApiErrorDialogArgs(response.message ?: ""), null)
            )
        }
    }
}
