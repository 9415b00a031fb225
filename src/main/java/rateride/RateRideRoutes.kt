package rateride

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationCommand
import rating.rateRideCommand
import tormevan.app.ui.screens.rateride.RateRideArgs

/** The rate-ride screen after a ride ends, under the name the end-ride steps call (rating.rateRideCommand). */
object RateRideRoutes {
    fun buildRoute(args: RateRideArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo =
        rateRideCommand(args, navOptions)
}
