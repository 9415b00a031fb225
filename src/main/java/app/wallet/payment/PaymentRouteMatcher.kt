/*
 * Picks the exit transition from the route of the destination being left. The web payment,
 * promo-code and payment-method routes slide out with argument 4, and any other route yields null.
 * The argument routes are compared as templates, so they match whatever argument was passed.
 */
package app.wallet.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import transitions.slideOutTransition

object PaymentRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val route = scope.initialState.destination.route
        return if (route == "webPaymentRoute/{argumentPlaceholder}" ||
            route == "addPromoCodeRoute" ||
            route == "paymentMethodRoute/{argumentPlaceholder}") {
            scope.slideOutTransition(4)
        } else {
            null
        }
    }
}
