/*
 * Chooses an enter transition from the route navigation started at: 2 when coming from homeRoute,
 * otherwise 4, both with false.
 */
package app.navigation

import transitions.RouteHelper
import app.slide.TransitionScope as q_2
import app.navigation.NavEntry as i_2

internal object HomeRouteLambda : (q_2<i_2>) -> Any {
    override fun invoke(entry: q_2<i_2>): Any {
        return if (entry.initialState.destination.route == "homeRoute") {
            RouteHelper.enterTransition(entry, 2, false)
        } else {
            RouteHelper.enterTransition(entry, 4, false)
        }
    }
}
