package rating

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import app.flow.urlEncode
import tormevan.app.ui.screens.rateride.RateRideArgs

/**
 * Opens the rating of an ended ride. The args travel as JSON in the route, which
 * RateRideViewModel reads back ("argumentPlaceholder"); '%' and '+' are escaped first.
 */
fun rateRideCommand(args: RateRideArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)
    val route = "rateRideRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        json.replace("%", "%25").replace("+", "%2B").urlEncode(),
    )
    return NavigationCommand.NavigateTo(route, navOptions)
}

/** Back from the rating lands on home: everything above homeRoute is cleared. */
val rateRideNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    popUpTo("homeRoute")
}
