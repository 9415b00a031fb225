/*
 * Sets the navigation options so that navigating to a route reuses an existing top entry and
 * restores its saved state.
 */
package app.ui.taxi

import androidx.navigation.NavOptionsBuilder

object EnableFlagsAction : Function1<NavOptionsBuilder, Unit> {
    override operator fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
