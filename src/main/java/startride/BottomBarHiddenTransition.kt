package startride

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import com.onesignal.w3_2
import transitions.enterTransition

object BottomBarHiddenTransition : (q_2<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: q_2<NavBackStackEntry>
    ): Any? {
        val destination = scope.b().destination
        // Only the same three route patterns get enterTransition(scope, 3, true); others yield
        // null.
        return if (!w3_2.u(destination, "supportRoute/{argumentPlaceholder}")
            && !w3_2.u(destination, "walletRoute/{argumentPlaceholder}")
            && !w3_2.u(destination, "paymentMethodRoute/{argumentPlaceholder}")
        ) null else enterTransition(scope, 3, true)
    }
}
