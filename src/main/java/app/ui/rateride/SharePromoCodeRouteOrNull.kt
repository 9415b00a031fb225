package app.ui.rateride

import app.ui.transitions.defaultTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object SharePromoCodeRouteOrNull : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Tests the target destination, not the initial one; other routes yield null.
        return if (scope.targetState.destination.route == "sharePromoCodeRoute") {
            defaultTransition()
        } else {
            null
        }
    }
}
