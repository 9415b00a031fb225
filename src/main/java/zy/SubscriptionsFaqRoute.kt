package zy

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand

// EN: Route constant for Subscriptions FAQ.
// RO: Constanta pentru ruta FAQ Subscriptions.
object SubscriptionsFaqRoute {
    /**
     * Single top stops repeated navigation from pushing a second copy of the FAQ screen.
     */
    val ROUTE = NavigationCommand.NavigateTo("subscriptionsFaqRoute", navOptions {
        launchSingleTop = true
    })
}
