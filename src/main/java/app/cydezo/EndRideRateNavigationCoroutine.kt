/*
 * Hands an EndRideResult back to the home route, then navigates to the rate-ride screen built from
 * the ended ride and the current control flow.
 */
package app.cydezo

import androidx.navigation.navOptions
import rateride.RateRideRoutes
import app.endride.nav.EndRideResult
import tormevan.app.data.vehicle.EndRide
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs

internal suspend fun endRideRateNavigationCoroutine(
    ride: EndRide,
    model: CydeZoViewModel,
) {
    model.navigator().setResult(
        value = EndRideResult(
            vehicleId = model.args.vehicleId,
            controlFlow = model.args.controlFlow,
        ),
        key = "EndRideNavigationResult",
        route = "homeRoute",
    )
    model.navigator().sendEvent(
        RateRideRoutes.buildRoute(
            args = RateRideArgs(
                rideId = ride.rideId,
                totalPaid = ride.totalPaid,
                paymentInfo = ride.paymentInfo,
                controlFlow = model.args.controlFlow,
            ),
            navOptions = navOptions {
                launchSingleTop = true
                // Pops back to homeRoute so the rate-ride screen sits directly above it, and
                // launchSingleTop stops a second copy from being added if it is already on top.
                popUpTo("homeRoute")
            },
        ),
    )
}
