package app.zoneinfo

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import app.flow.urlEncode

/**
 * Builds the navigation command for the zone info route
 */
object ZoneInfoNavigation {
    fun buildRoute(args: ZoneInfoArgs): NavigationCommand.NavigateTo {
        val moshi = Moshi.Builder().build().adapter(ZoneInfoArgs::class.java)
        // '%' and '+' are escaped before the JSON argument is URL-encoded
        val jsonEncoded =
            moshi.toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B")
        // The JSON is then URL-encoded so that it fits into the route as a single path segment.
        val argsSave = jsonEncoded.urlEncode()
        val route = "zoneInfoRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", argsSave)
        // launchSingleTop keeps a second copy from being pushed when this route is already on top.
        return NavigationCommand.NavigateTo(route, navOptions { launchSingleTop = true })
    }
}
