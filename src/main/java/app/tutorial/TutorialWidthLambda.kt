/*
 * Supplies a navigation enter transition by passing the transition scope, the value 2 and false to
 * RouteHelper.enterTransition, returning its result untyped.
 */
package app.tutorial

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

internal data object TutorialWidthLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.enterTransition(entry, 2, false)
}
