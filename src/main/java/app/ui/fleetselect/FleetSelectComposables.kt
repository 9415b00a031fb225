/*
 * Holds the composable content for the fleet-selection destination, which ignores both its
 * animated scope and back stack entry and just shows SelectFleetScreen.
 */
package app.ui.fleetselect

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.fleetselect.SelectFleetScreen

object FleetSelectComposables {
    val fleetSelectContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        SelectFleetScreen()
    }
}
