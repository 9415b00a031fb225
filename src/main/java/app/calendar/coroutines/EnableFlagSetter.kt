package app.calendar.coroutines

import androidx.navigation.NavOptionsBuilder

/**
 * Turns the builder's launchSingleTop flag on.
 */
private val EnableFlagSetter: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
