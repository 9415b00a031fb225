/*
 * Builds the start-ride navigation command: the args become Moshi JSON, which is URL-encoded into
 * the route template, with RouteOptions' single-top options.
 */
package startride

import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import encoding.encodeUrl
import tormevan.app.ui.screens.startride.StartRideArgs

fun buildRoute(args: StartRideArgs): NavigationCommand.NavigateTo {
    val jsonArgs = Moshi.Builder().build().adapter(StartRideArgs::class.java).toJson(args)
    // Replacing % before + keeps the inserted %2B from becoming %252B; for example "1+2%" becomes
    // "1%2B2%25" before encodeUrl.
    return NavigationCommand.NavigateTo(
        route = "startRideRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            encodeUrl(jsonArgs.replace("%", "%25").replace("+", "%2B"))
        ),
        navOptions = navOptions(RouteOptions)
    )
}
