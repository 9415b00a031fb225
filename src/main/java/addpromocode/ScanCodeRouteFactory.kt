package addpromocode

import app.slide.q_2
import transitions.RouteHelper

class ScanCodeRouteFactory : Function1<q_2, Any?> {

    companion object {
        val INSTANCE = ScanCodeRouteFactory()
    }

    override fun invoke(scope: q_2): Any? {
        // Unconditional, unlike the matcher and resolver: no route pattern is checked.
        return RouteHelper.resolveRoute(
            scope,
            5
        )
    }
}
