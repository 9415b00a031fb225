package app.nointernet

import androidx.navigation.NavOptionsBuilder

internal object ResetFlagLambda : (NavOptionsBuilder) -> Unit {
    /**
     * Sets launchSingleTop to true on every call, whatever it held before.
     */
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
