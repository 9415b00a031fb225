/*
 * Picks the enter transition from the route of the destination being entered. The same three
 * payment routes slide in with arguments 5 and false, and any other route yields null. Templated
 * routes match whatever argument value was used.
 */
package app.wallet.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import transitions.slideInTransition

object PaymentRouteMatcherAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val route = scope.targetState.destination.route
        return if (route == "webPaymentRoute/{argumentPlaceholder}" ||
            route == "addPromoCodeRoute" ||
            route == "paymentMethodRoute/{argumentPlaceholder}") {
            scope.slideInTransition(5, false)
        } else {
            null
        }
    }
}
