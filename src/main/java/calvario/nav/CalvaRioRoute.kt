package calvario.nav

import app.ui.navigation.NavigationCommand
import c8.n_2
import d6.n0_2
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.calvario.CalvaRioArgs
import routing.encodeRouteArgument

/**
 * Args travel as JSON in a single path segment, not as separate route parameters.
 */
fun routeFor(args: CalvaRioArgs): NavigationCommand.NavigateTo {
    val json = Moshi(Moshi.Builder()).a(CalvaRioArgs::class.java).e(args)
    // '%' and '+' are escaped first so they survive the encoding of the argument
    val path = "calvaRioRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        encodeRouteArgument(json.replace("%", "%25").replace("+", "%2B"))
    )
    // Options are built here so this route always uses the same flags.
    val options = n_2.r { builder: n0_2 ->
        builder.b = true
    }
    return NavigationCommand.NavigateTo(path, options)
}
