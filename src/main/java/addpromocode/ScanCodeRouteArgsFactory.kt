package addpromocode

import app.slide.q_2
import transitions.RouteHelper

class ScanCodeRouteArgsFactory : Function1<q_2, Any?> {

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val INSTANCE = ScanCodeRouteArgsFactory()
    }

    override fun invoke(scope: q_2): Any? {
        return RouteHelper.resolveArgument(
            scope,
            4,
            false
        )
    }
}
