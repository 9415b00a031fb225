package valtalor

import app.slide.q_2
import d6.i_2
import navigation.RouteHelper

/**
 * Applies the exit transition to every route without checking the pattern.
 */
internal object RideDetailsDestination : (q_2<i_2>) -> Any? {
    override fun invoke(it: q_2<i_2>): Any? {
        return RouteHelper.exitTransition(it, 3)
    }
}
