/*
 * Builds the navigation command for the CalvaRio screen: Moshi writes the arguments as JSON, and
 * the encoded JSON becomes the single path segment of calvaRioRoute.
 */
package calvario.nav

import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.calvario.CalvaRioArgs

fun routeFor(args: CalvaRioArgs): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(CalvaRioArgs::class.java).toJson(args)
    // '%' and '+' are escaped first so they survive the encoding of the argument
    val path = "calvaRioRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        MediaFormats.urlEncode(json.replace("%", "%25").replace("+", "%2B"))
    )
    // Single top avoids stacking a second copy when this destination is already on top.
    val options = navOptions {
        launchSingleTop = true
    }
    return NavigationCommand.NavigateTo(path, options)
}
