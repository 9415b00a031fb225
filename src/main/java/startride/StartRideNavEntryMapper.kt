package startride

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import transitions.enterTransition

object StartRideNavEntryMapper : (q_2<NavBackStackEntry>) -> Any? {
    /**
     * Same enterTransition call and arguments as the loyalty entry mapper.
     */
    override fun invoke(scope: q_2<NavBackStackEntry>): Any? = enterTransition(scope, 2, false)
}
