package valtalor

import app.slide.q_2
import d6.i_2
import navigation.RouteHelper

internal object RideDetailsRouteMatcher : (q_2<i_2>) -> Any? {
    override fun invoke(it: q_2<i_2>): Any? {
        // Compared with the unfilled route pattern; any other route returns null.
        return if (it.e().b == "rideHistoryDetailsRoute/{argumentPlaceholder}") RouteHelper.exitTransition(it, 4) else null
    }
}
