/*
 * Builds a single-top navigation command to the subscriptions route, carrying SubscriptionArgs
 * serialized with Moshi into the route's path segment.
 */
package app.subscriptions

import com.squareup.moshi.Moshi
import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions
import app.flow.urlEncode
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

fun SubscriptionsRoute(args: SubscriptionArgs): NavigationCommand.NavigateTo {
    // The arguments travel as JSON inside the route, so '%' and '+' are escaped before encoding
    val route = "subscriptionsRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        Moshi.Builder().build()
            .adapter(SubscriptionArgs::class.java)
            .toJson(args)
            .replace("%", "%25")
            .replace("+", "%2B")
            .urlEncode()
    )
    // launchSingleTop avoids stacking a second copy when this destination is already on top.
    val options = navOptions { launchSingleTop = true }
    return NavigationCommand.NavigateTo(route, options)
}
