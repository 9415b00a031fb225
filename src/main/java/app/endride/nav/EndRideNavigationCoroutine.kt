/*
 * Handles a completed ride in two steps. It first posts an EndRideResult built from the view
 * model's args through the event bus, passing the strings EndRideNavigationResult and homeRoute.
 * It then sends a navigation event to the rate-ride route, built from the completed ride's payment
 * and ride data.
 */
package app.endride.nav

import androidx.navigation.navOptions
import rateride.RateRideRoutes
import tormevan.app.data.vehicle.EndRide
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs

class EndRideNavigationCoroutine(
    private val viewModel: EndRideViewModel,
) : suspend (EndRide) -> Unit {

    override suspend operator fun invoke(completedEndRide: EndRide) {
        viewModel.eventBus.setResult(
            EndRideResult(
                vehicleId = viewModel.args.vehicleId,
                controlFlow = viewModel.args.controlFlow,
            ),
            "EndRideNavigationResult",
            "homeRoute",
        )
        viewModel.eventBus.sendEvent(
            RateRideRoutes.buildRoute(
                RateRideArgs(
                    completedEndRide.totalPaid,
                    completedEndRide.paymentInfo,
                    completedEndRide.rideId,
                    viewModel.args.controlFlow,
                ),
                navOptions {
                    // Prevents a second rate-ride screen from being stacked when one is already on
                    // top.
                    launchSingleTop = true
                    // Pops entries above homeRoute before navigating; home itself stays because
                    // inclusive is not set.
                    popUpTo("homeRoute")
                },
            ),
        )
    }
}
