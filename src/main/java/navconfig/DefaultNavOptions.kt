package navconfig

import androidx.navigation.NavOptionsBuilder

/** A screen opened twice in a row is shown once. */
val defaultNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
