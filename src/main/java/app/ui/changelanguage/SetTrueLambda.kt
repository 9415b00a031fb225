/*
 * Navigation-options function object that sets launchSingleTop, so the top destination is reused.
 */
package app.ui.changelanguage

import androidx.navigation.NavOptionsBuilder

private object SetTrueLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
