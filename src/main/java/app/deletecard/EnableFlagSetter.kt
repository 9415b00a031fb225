/*
 * Navigates single-top: a destination already on top is reused, not duplicated.
 */
package app.deletecard

import androidx.navigation.NavOptionsBuilder

val EnableFlagSetter: (NavOptionsBuilder) -> Unit = { it.launchSingleTop = true }
