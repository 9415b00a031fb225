/*
 * Turns PhoneConfirmationArgs into a navigation command whose path carries the args as escaped,
 * URL-encoded Moshi JSON, and the command navigates single-top.
 */
package app.phoneconfirm

import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs

object PhoneConfirmationRoute {
    fun buildRoute(args: PhoneConfirmationArgs): NavigationCommand.NavigateTo {
        val jsonAdapter = Moshi.Builder().build().adapter(PhoneConfirmationArgs::class.java)
        // The % is escaped before the +. In the other order, "+1" would become "%2B1" and then
        // "%252B1".
        val encoded = jsonAdapter.toJson(args)
            .replace("%", "%25")
            .replace("+", "%2B")
        val path = "phoneConfirmationRoute/{argumentPlaceholder}"
            .replace("{argumentPlaceholder}", MediaFormats.urlEncode(encoded))
        // launchSingleTop stops a second copy of this screen from being pushed while it is already
        // on top of the back stack.
        val navOptions = navOptions {
            launchSingleTop = true
        }
        return NavigationCommand.NavigateTo(path, navOptions)
    }
}
