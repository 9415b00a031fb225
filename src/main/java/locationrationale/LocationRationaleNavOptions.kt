package locationrationale

import androidx.navigation.NavOptionsBuilder

/** The location rationale opens once: a second request while it shows reuses it. */
val locationRationaleNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
