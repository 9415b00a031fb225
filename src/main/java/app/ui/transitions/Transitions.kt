package app.ui.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

/** The rate-ride screens' transitions: RouteHelper's slides, and no exit where the screen stays beneath the next. */
fun transitionIn(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int, fade: Boolean): EnterTransition =
    RouteHelper.enterTransition(scope, direction, fade)

fun transitionOut(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int): ExitTransition =
    RouteHelper.exitTransition(scope, direction)

fun defaultTransition(): ExitTransition = ExitTransition.None
