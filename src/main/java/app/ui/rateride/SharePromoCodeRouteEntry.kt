/*
 * Enter-transition selector that applies transitionIn with 3 and true when arriving from the
 * share-promo-code route. Any other origin yields null.
 */
package app.ui.rateride

import app.ui.transitions.transitionIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object SharePromoCodeRouteEntry : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Tests the initial destination; only the promo-code route gets transitionIn(3, true).
        return if (scope.initialState.destination.route == "sharePromoCodeRoute") {
            transitionIn(scope, 3, true)
        } else {
            null
        }
    }
}
