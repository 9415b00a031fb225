package tormevan.app.ui.screens.taxiwheretogo

import androidx.navigation.NavOptionsBuilder

/** As ChoosePlaceOnMapViewModel opens it: an entry on top is reused, with its saved state. */
val taxiWhereToGoNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    restoreState = true
}
