package home

import androidx.navigation.NavOptionsBuilder as n0_2

/**
 * Sets up the options for the "rootGraph" route, then sets b to true.
 */
internal object RootGraphNavOptions : Function1<n0_2, Unit> {
    override fun invoke(state: n0_2) {
        state.popUpTo("rootGraph")
        state.launchSingleTop = true
    }
}
