/*
 * Destination content for navigation: shows the join-fleet dialog and ignores the back-stack entry
 * it receives.
 */
package app.garravex.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object GarraVexComposables {

    val garraVexContent: @Composable (NavBackStackEntry) -> Unit = {
        JoinFleetScreen()
    }
}
