package app.ui.rateride

import app.ui.transitions.defaultTransition
import app.slide.q_2
import com.onesignal.w3_2
import d6.i_2

internal object SharePromoCodeRouteOrNull : Function1<q_2<i_2>, Any?> {
    override operator fun invoke(scope: q_2<i_2>): Any? {
        // Tests scope.e().b, not scope.b().b; other routes yield null.
        return if (w3_2.u(scope.e().b, "sharePromoCodeRoute")) {
            defaultTransition()
        } else {
            null
        }
    }
}
