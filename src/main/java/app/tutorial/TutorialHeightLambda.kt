/*
 * Supplies a navigation exit transition by passing the transition scope and the value 3 to
 * RouteHelper.exitTransition, returning its result untyped.
 */
package app.tutorial

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

internal data object TutorialHeightLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.exitTransition(entry, 3)
}
