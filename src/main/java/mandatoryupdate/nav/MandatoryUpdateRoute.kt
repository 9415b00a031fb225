/*
 * Turns mandatory-update dialog arguments into a navigation command: Moshi writes them as JSON,
 * encodeRouteArgument encodes that JSON into the single path segment of mandatoryUpdateRoute, and
 * the command carries single-top options.
 */
package mandatoryupdate.nav

import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs
import routing.encodeRouteArgument

fun routeFor(args: MandatoryUpdateDialogArgs): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(MandatoryUpdateDialogArgs::class.java).toJson(args)
    // '%' and '+' are escaped first so they survive the encoding of the argument
    val path = "mandatoryUpdateRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        encodeRouteArgument(json.replace("%", "%25").replace("+", "%2B"))
    )
    val options = navOptions {
        launchSingleTop = true
    }
    return NavigationCommand.NavigateTo(path, options)
}
