package rateride

import androidx.navigation.NavOptions
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.rateride.RateRideArgs

/** The rate-ride screen after a ride ends: its args as JSON in the one route argument. */
object RateRideRoutes {
    fun buildRoute(args: RateRideArgs, navOptions: NavOptions?): NavigationCommand.NavigateTo {
        val json = Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)
        val path = "rateRideRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            MediaFormats.urlEncode(json.replace("%", "%25").replace("+", "%2B"))
        )
        return NavigationCommand.NavigateTo(path, navOptions)
    }
}
