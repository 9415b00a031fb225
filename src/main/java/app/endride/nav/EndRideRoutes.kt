/*
 * Builds the navigation command that opens the end-ride screen by serializing EndRideArgs to JSON
 * with Moshi and putting that text into the route.
 */
package app.endride.nav

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import encoding.encodeUrl
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.endride.EndRideArgs

object EndRideRoutes {
    /**
     * buildRoute replaces the placeholder text in this pattern with the encoded JSON.
     */
    const val ROUTE_PATTERN = "endRideRoute/{argumentPlaceholder}"

    fun buildRoute(args: EndRideArgs): NavigationCommand.NavigateTo {
        // Escape '%' and '+' in the JSON before encoding it into the route.
        val path = ROUTE_PATTERN.replace(
            oldValue = "{argumentPlaceholder}",
            newValue = Moshi.Builder().build().adapter(EndRideArgs::class.java).toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B")
                .encodeUrl(),
        )
        // launchSingleTop keeps a repeated navigation from stacking a second copy while this
        // screen is on top.
        return NavigationCommand.NavigateTo(path, navOptions { launchSingleTop = true })
    }
}
