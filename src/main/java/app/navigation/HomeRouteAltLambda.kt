package app.navigation

import app.transitions.RouteHelper
import app.slide.q_2
import d6.i_2

/**
 * Same split as HomeRouteLambda, but reads e() and uses 3 and 5.
 */
internal object HomeRouteAltLambda : (q_2<i_2>) -> Any {
    override fun invoke(entry: q_2<i_2>): Any {
        return if (entry.e().b == "homeRoute") {
            RouteHelper.routeForIndex(entry, 3)
        } else {
            RouteHelper.routeForIndex(entry, 5)
        }
    }
}
