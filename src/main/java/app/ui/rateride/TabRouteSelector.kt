/*
 * Enter-transition callback that applies transitionIn with 2 and false on every navigation,
 * whatever the routes.
 */
package app.ui.rateride

import app.ui.transitions.transitionIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object TabRouteSelector : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return transitionIn(scope, 2, false)
    }
}
