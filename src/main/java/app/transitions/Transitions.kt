package app.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** The screens' transitions: the same object as transitions.RouteHelper. */
typealias RouteHelper = transitions.RouteHelper

/** Slide in from a direction (see transitions.RouteHelper), with a fade when [fade]. */
fun enterTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    direction: Int,
    fade: Boolean = false,
): EnterTransition = RouteHelper.enterTransition(scope, direction, fade)

/** Slide out towards a direction (see transitions.RouteHelper), with a fade when [fade]. */
fun exitTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    direction: Int,
    fade: Boolean = false,
): ExitTransition {
    val slide = RouteHelper.exitTransition(scope, direction)
    return if (fade) slide + fadeOut(tween(300)) else slide
}

/** The support screen's transitions, under the names its destinations call. */
object DestinationBuilder {
    fun buildEntry(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int, fade: Boolean): EnterTransition =
        enterTransition(scope, direction, fade)

    fun buildExit(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int): ExitTransition =
        exitTransition(scope, direction)
}
