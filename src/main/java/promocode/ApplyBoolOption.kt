package promocode

import app.slide.q_2
import transitions.RouteHelper

object ApplyBoolOption : Function1<q_2, Any?> {
    /**
     * Every route gets the same fixed arguments, 2 and false.
     */
    override fun invoke(it: q_2) = RouteHelper.enterTransition(it, 2, false)
}
