package app.subscriptions

import app.json.JsonParserFactory
import app.ui.navigation.NavigationCommand
import app.routing.navOptions
import app.text.urlEncode
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/**
 * Builds the route by putting the args JSON in the placeholder segment.
 */
fun SubscriptionsRoute(args: SubscriptionArgs): NavigationCommand.Navigate {
    // The arguments travel as JSON inside the route, so '%' and '+' are escaped before encoding
    val route = "subscriptionsRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        JsonParserFactory(JsonParserFactory.Builder())
            .adapter(SubscriptionArgs::class.java)
            .toJson(args)
            .replace("%", "%25")
            .replace("+", "%2B")
            .urlEncode()
    )
    // Enabled is the only option set for this navigation.
    val options = navOptions { enabled = true }
    return NavigationCommand.Navigate(route, options)
}
