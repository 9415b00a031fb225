/*
 * Navigation options builder step that only enables single-top launching.
 */
package app.cydezo

import androidx.navigation.NavOptionsBuilder

object SetSheetVisible : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
