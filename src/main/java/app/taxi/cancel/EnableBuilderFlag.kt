/*
 * Nav options step that only sets launchSingleTop, avoiding duplicate top destinations.
 */
package app.taxi.cancel

import androidx.navigation.NavOptionsBuilder

data object EnableBuilderFlag : (NavOptionsBuilder) -> Unit {
    override fun invoke(
        builder: NavOptionsBuilder
    ) {
        builder.launchSingleTop = true
    }
}
