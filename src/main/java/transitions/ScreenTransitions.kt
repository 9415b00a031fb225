package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** The ride screens' transitions: RouteHelper's slides, and no exit where the screen stays beneath the next. */
fun screenEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int, fade: Boolean): EnterTransition =
    RouteHelper.enterTransition(scope, direction, fade)

fun screenExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int): ExitTransition =
    RouteHelper.exitTransition(scope, direction)

fun fixedExitTransition(): ExitTransition = ExitTransition.None

fun noExitTransition(): ExitTransition = ExitTransition.None
