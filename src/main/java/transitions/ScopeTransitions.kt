/*
 * Extension forms of RouteHelper's slides, called with the transition scope as receiver. The
 * direction numbers and the 300 ms timing come from RouteHelper.
 */
package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** RouteHelper's transitions called on the transition scope. */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInTransition(direction: Int, fade: Boolean): EnterTransition =
    RouteHelper.enterTransition(this, direction, fade)

/**
 * The exit has no fade option and only slides out.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutTransition(direction: Int): ExitTransition =
    RouteHelper.exitTransition(this, direction)
