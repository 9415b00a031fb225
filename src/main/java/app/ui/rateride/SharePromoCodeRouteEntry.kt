package app.ui.rateride

import app.ui.transitions.transitionIn
import app.slide.q_2
import com.onesignal.w3_2
import d6.i_2

internal object SharePromoCodeRouteEntry : Function1<q_2<i_2>, Any?> {
    override operator fun invoke(scope: q_2<i_2>): Any? {
        // Tests scope.b().b; only the promo-code route gets transitionIn(3, true).
        return if (w3_2.u(scope.b().b, "sharePromoCodeRoute")) {
            transitionIn(scope, 3, true)
        } else {
            null
        }
    }
}
