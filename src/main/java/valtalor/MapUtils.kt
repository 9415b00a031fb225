/*
 * Supplies a navigation enter transition by passing the transition scope to
 * RouteHelper.enterTransition. Unlike the route matchers, it checks no route and never returns
 * null itself.
 */
package valtalor

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import navigation.RouteHelper

internal object MapUtils : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.enterTransition(it, 2, false)
    }
}
