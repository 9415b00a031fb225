package startride

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import transitions.exitTransition

object StartRideNavEntryFilter : (q_2<NavBackStackEntry>) -> Any? {
    /**
     * Uses exitTransition with 3, matching the loyalty exit filter.
     */
    override fun invoke(
        scope: q_2<NavBackStackEntry>
    ): Any? = exitTransition(scope, 3)
}
