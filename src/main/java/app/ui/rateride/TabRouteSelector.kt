package app.ui.rateride

import app.ui.transitions.transitionIn
import app.slide.q_2
import d6.i_2

internal object TabRouteSelector : Function1<q_2<i_2>, Any?> {
    override operator fun invoke(scope: q_2<i_2>): Any? {
        // Fixed arguments 2 and false are used for every route.
        return transitionIn(scope, 2, false)
    }
}
