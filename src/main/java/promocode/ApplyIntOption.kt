package promocode

import app.slide.q_2
import transitions.RouteHelper

object ApplyIntOption : Function1<q_2, Any?> {
    /**
     * The exit transition always gets the fixed argument 3, whatever the route.
     */
    override fun invoke(it: q_2) = RouteHelper.exitTransition(it, 3)
}
