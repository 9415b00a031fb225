/*
 * Turns a successful start-ride response into a single navigation event sent through the view
 * model's errorReporter. That event either opens the ID verification screen with the response's
 * verification id, or navigates up with a StartRideResultSuccess built from the start args.
 */
package startride

import app.ui.navigation.NavigationCommand
import ui.screens.idverificationrequired.IdVerificationRequiredRoute
import tormevan.app.data.vehicle.StartRideResponse
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.startride.StartRideViewModel

class StartRideSuccessHandler(private val viewModel: StartRideViewModel) 
{
    suspend operator fun invoke(response: StartRideResponse) {
        // The flag is compared with == true, so any other value, including null, takes the
        // navigate-up path. That path reports the startArgs vehicleId and controlFlow under the
        // key StartRideNavigationResultSuccess.
        if (response.actionDocumentVerificationRequired == true) {
            viewModel.errorReporter.sendEvent(
                IdVerificationRequiredRoute.buildRoute(
                    IdVerificationRequiredArgs(response.userVerificationId)
                )
            )
        } else {
            viewModel.errorReporter.sendEvent(
                NavigationCommand.NavigateUpWithResult(
                    key = "StartRideNavigationResultSuccess",
                    value = StartRideResultSuccess(
                        vehicleId = viewModel.startArgs.vehicleId,
                        controlFlow = viewModel.startArgs.controlFlow
                    )
                )
            )
        }
    }
}
