package app.registration

import app.routing.RouteHelper
import com.onesignal.w3_2

/**
 * Same pattern list as ScanIdRouteResolver but reads scope.b(); only scanId gets 3 with true, the
 * others get 5 with false, and unknown destinations yield null.
 */
object RouteArgumentResolver : (b1.q_2) -> Any? {
    override fun invoke(scope: b1.q_2): Any? {
        val destination = (scope.b() as d6.i_2).b
        return when {
            w3_2.u(destination, "phoneConfirmationRoute/{argumentPlaceholder}") -> RouteHelper.routeWithFlag(scope, 5, false)
            w3_2.u(destination, "chooseCountryRoute")                            -> RouteHelper.routeWithFlag(scope, 5, false)
            w3_2.u(destination, "webViewRoute/{argumentPlaceholder}")            -> RouteHelper.routeWithFlag(scope, 5, false)
            w3_2.u(destination, "scanId")                                        -> RouteHelper.routeWithFlag(scope, 3, true)
            else -> null
        }
    }
}
