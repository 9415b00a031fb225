/*
 * Configures navigation so the destination is not stacked twice on top.
 */
package app.ratedialog

import androidx.navigation.NavOptionsBuilder

object DialogOpenLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
