package valtalor

import app.slide.q_2
import d6.i_2
import navigation.RouteHelper

internal object RideDetailsArgsMatcher : (q_2<i_2>) -> Any? {
    override fun invoke(it: q_2<i_2>): Any? {
        // The same pattern check on b(); non-matching routes get null, not a transition.
        return if (it.b().b == "rideHistoryDetailsRoute/{argumentPlaceholder}") RouteHelper.enterTransition(it, 5, false) else null
    }
}
