package app.navigation

import app.transitions.RouteHelper
import app.slide.q_2
import d6.i_2

/**
 * Only an exact "homeRoute" match selects 2; every other value selects 4.
 */
internal object HomeRouteLambda : (q_2<i_2>) -> Any {
    override fun invoke(entry: q_2<i_2>): Any {
        return if (entry.b().b == "homeRoute") {
            RouteHelper.routeFor(entry, 2, false)
        } else {
            RouteHelper.routeFor(entry, 4, false)
        }
    }
}
