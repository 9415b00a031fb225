package app.support.compose

import androidx.navigation.navOptions
import app.routing.encodeRouteArgument
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.support.SupportArgs

/**
 * Creates navigation commands for the support screen.
 */
internal object SupportRouteFactory {

    /**
     * Creates a navigation command to the support screen.
     *
     * @param args Arguments to pass to the support screen
     * @return Navigation command
     */
    @JvmStatic
    fun createRoute(args: SupportArgs): NavigationCommand.NavigateTo {
        // A new Moshi instance is built on every call; the args are serialized to JSON so they fit
        // in a single route segment.
        val json = Moshi.Builder().build().adapter(SupportArgs::class.java).toJson(args)
        // "%" must be escaped before "+", or the "%" in "%2B" would become "%252B". Example: 1+2%
        // becomes 1%2B2%25 before encodeRouteArgument.
        val routeString = "supportRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            encodeRouteArgument(json.replace("%", "%25").replace("+", "%2B"))
        )
        val options = navOptions {
            // If the support screen is already on top, it is reused rather than stacked a second
            // time.
            launchSingleTop = true
        }
        return NavigationCommand.NavigateTo(routeString, options)
    }
}
