package valtalor

import app.slide.q_2
import d6.i_2
import navigation.RouteHelper

/**
 * Unlike the details matchers, applies its enter transition without any route check.
 */
internal object MapUtils : (q_2<i_2>) -> Any? {
    override fun invoke(it: q_2<i_2>): Any? {
        return RouteHelper.enterTransition(it, 2, false)
    }
}
