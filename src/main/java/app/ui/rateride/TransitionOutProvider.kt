package app.ui.rateride

import app.ui.transitions.transitionOut
import app.slide.q_2
import d6.i_2

internal object TransitionOutProvider : Function1<q_2<i_2>, Any?> {
    override operator fun invoke(scope: q_2<i_2>): Any? {
        // Unlike the entry selectors, this applies to every route without a check.
        return transitionOut(scope, 3)
    }
}
