package app.registration

import app.routing.RouteFactory
import app.routing.RouteHelper
import com.onesignal.w3_2

/**
 * Picks a route from the destination string of scope.e(); the first three patterns all get
 * routeFor(scope, 4), and unknown destinations yield null.
 */
object ScanIdRouteResolver : (b1.q_2) -> Any? {
    override fun invoke(scope: b1.q_2): Any? {
        val destination = (scope.e() as d6.i_2).b
        return when {
            w3_2.u(destination, "phoneConfirmationRoute/{argumentPlaceholder}") -> RouteHelper.routeFor(scope, 4)
            w3_2.u(destination, "chooseCountryRoute")                            -> RouteHelper.routeFor(scope, 4)
            w3_2.u(destination, "webViewRoute/{argumentPlaceholder}")            -> RouteHelper.routeFor(scope, 4)
            w3_2.u(destination, "scanId")                                        -> RouteFactory.scanIdRoute()
            else -> null
        }
    }
}
