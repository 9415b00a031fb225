/*
 * Builds the navigation command that opens the cancel-reservation destination. It serializes the
 * arguments to JSON with Moshi and puts the encoded JSON into the route's single path argument.
 */
package app.ui.reservationcancel

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import routing.encodeRouteArgument

fun buildCancelRoute(args: CancelReservationArgs): NavigationCommand.NavigateTo {
    val json = Moshi.Builder().build().adapter(CancelReservationArgs::class.java).toJson(args)
    // '%' and '+' are escaped before the JSON argument is encoded into the route
    val url = "cancelReservationRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        encodeRouteArgument(json.replace("%", "%25").replace("+", "%2B"))
    )
    // With launchSingleTop, opening this route again while it is on top does not stack a second
    // copy.
    return NavigationCommand.NavigateTo(url, navOptions { launchSingleTop = true })
}
