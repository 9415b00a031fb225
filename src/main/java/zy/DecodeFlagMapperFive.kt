/*
 * Transition callback that passes the scope to RouteHelper.exitTransition with 5, returning its
 * result unchanged.
 */
package zy

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object DecodeFlagMapperFive : (TransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(scope: TransitionScope<NavBackStackEntry>): Any {
        return RouteHelper.exitTransition(scope, 5)
    }
}
