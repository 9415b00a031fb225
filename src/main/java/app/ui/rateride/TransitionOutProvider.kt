/*
 * Exit-transition callback that applies transitionOut with 3 on every navigation, whichever routes
 * are involved.
 */
package app.ui.rateride

import app.ui.transitions.transitionOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal object TransitionOutProvider : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return transitionOut(scope, 3)
    }
}
