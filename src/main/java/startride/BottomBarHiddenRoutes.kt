package startride

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import com.onesignal.w3_2
import transitions.noExitTransition

object BottomBarHiddenRoutes : (q_2<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: q_2<NavBackStackEntry>
    ): Any? {
        val destination = scope.e().destination
        // Only support, wallet and payment method destinations get noExitTransition; any other
        // destination yields null.
        return if (!w3_2.u(destination, "supportRoute/{argumentPlaceholder}")
            && !w3_2.u(destination, "walletRoute/{argumentPlaceholder}")
            && !w3_2.u(destination, "paymentMethodRoute/{argumentPlaceholder}")
        ) null else noExitTransition()
    }
}
