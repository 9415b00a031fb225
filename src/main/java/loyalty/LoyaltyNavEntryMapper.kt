package loyalty

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import transitions.enterTransition

object LoyaltyNavEntryMapper : (q_2<NavBackStackEntry>) -> Any? {
    /**
     * Passes 2 and false straight to enterTransition for every entry.
     */
    override fun invoke(scope: q_2<NavBackStackEntry>): Any? = enterTransition(scope, 2, false)
}
