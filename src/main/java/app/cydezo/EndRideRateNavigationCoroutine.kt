package app.cydezo

import androidx.navigation.navOptions
import app.ui.rateride.RateRideNavigation
import app.endride.nav.EndRideResult
import tormevan.app.data.vehicle.EndRide
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs

private suspend fun endRideRateNavigationCoroutine(
    ride: EndRide,
    model: CydeZoViewModel,
) {
    // The result is stored for the home route before navigating away, so it is already there when
    // home is reached.
    model.navigator().setResult(
        result = EndRideResult(
            vehicleId = model.args.vehicleId,
            controlFlow = model.args.controlFlow,
        ),
        key = "EndRideNavigationResult",
        context = "homeRoute",
    )
    model.navigator().sendEvent(
        RateRideNavigation.route(
            args = RateRideArgs(
                rideId = ride.rideId,
                vehicleId = ride.vehicleId,
                userId = ride.userId,
                controlFlow = model.args.controlFlow,
            ),
            opts = navOptions {
                // Stops a second rate ride screen from stacking if the event fires twice.
                launchSingleTop = true
                // Removes destinations above home from the back stack, so back from rate ride
                // leads home.
                popUpTo("homeRoute")
            },
        ),
    )
}
