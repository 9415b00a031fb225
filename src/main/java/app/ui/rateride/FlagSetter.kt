package app.ui.rateride

import androidx.navigation.NavOptionsBuilder

internal object FlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(state: NavOptionsBuilder) {
        // Only ever sets launchSingleTop to true and never clears it.
        state.launchSingleTop = true
    }
}
