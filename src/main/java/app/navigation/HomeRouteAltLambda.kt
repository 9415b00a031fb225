package app.navigation

import transitions.RouteHelper
import app.slide.TransitionScope as q_2
import app.navigation.NavEntry as i_2

/**
 * Same split as HomeRouteLambda, but reads the target state and uses 3 and 5.
 */
internal object HomeRouteAltLambda : (q_2<i_2>) -> Any {
    override fun invoke(entry: q_2<i_2>): Any {
        return if (entry.targetState.destination.route == "homeRoute") {
            RouteHelper.exitTransition(entry, 3)
        } else {
            RouteHelper.exitTransition(entry, 5)
        }
    }
}
