package app.profile.compose

import androidx.navigation.NavOptionsBuilder

/** The profile route's nav options: a profile already on top is reused, not stacked again. */
object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
