/*
 * Holds the destination content lambda that renders EndRideScreen. It ignores the back stack
 * entry, so nothing is read from the entry's arguments.
 */
package app.endride.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.endride.EndRideScreen

object EndRideComposables {
    val endRideContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        EndRideScreen()
    }
}
