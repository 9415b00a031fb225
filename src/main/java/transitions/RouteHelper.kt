/*
 * Builds the screens' navigation enter and exit transitions. An int direction is turned into a
 * SlideDirection, and the scope then slides the content in or out over 300 ms. The enter slide can
 * also get a fade-in. The top-level enterTransition forwards to this object unchanged.
 */
package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * The screens' enter and exit transitions. A direction is a slide direction by number:
 * 0 left, 1 right, 2 up, 3 down, 4 start, 5 end.
 */
object RouteHelper {
    /**
     * The slide and the fade share this duration, so they finish together.
     */
    private const val DURATION_MILLIS = 300

    fun enterTransition(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
        direction: Int,
        fade: Boolean,
    ): EnterTransition {
        val slide = scope.slideIntoContainer(slideDirection(direction), tween(DURATION_MILLIS))
        // The + operator joins the two transitions so that the slide and the fade run at the same
        // time.
        return if (fade) slide + fadeIn(tween(DURATION_MILLIS)) else slide
    }

    fun exitTransition(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
        direction: Int,
    ): ExitTransition =
        scope.slideOutOfContainer(slideDirection(direction), tween(DURATION_MILLIS))

    /**
     * Any number outside 0..5 throws IllegalArgumentException, so callers may pass only these six.
     * For example, 2 gives Up and 4 gives Start.
     */
    private fun slideDirection(direction: Int): SlideDirection = when (direction) {
        0 -> SlideDirection.Left
        1 -> SlideDirection.Right
        2 -> SlideDirection.Up
        3 -> SlideDirection.Down
        4 -> SlideDirection.Start
        5 -> SlideDirection.End
        else -> throw IllegalArgumentException("No slide direction $direction")
    }
}

/**
 * The same enter transition as a top-level function, for callers that do not name the object.
 */
fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int, fade: Boolean): EnterTransition =
    RouteHelper.enterTransition(scope, direction, fade)
