package loyalty

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import transitions.exitTransition

object LoyaltyNavEntryFilter : (q_2<NavBackStackEntry>) -> Any? {
    /**
     * Delegates to exitTransition with the fixed argument 3 for every entry.
     */
    override fun invoke(
        scope: q_2<NavBackStackEntry>
    ): Any? = exitTransition(scope, 3)
}
