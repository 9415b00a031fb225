/*
 * Holds the start-ride navigation screen lambda, which ignores its animation scope and back-stack
 * entry and renders StartRideScreen().
 */
package startride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.startride.StartRideScreen

object StartRideComposables 
{
    val startRideScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        StartRideScreen()
    }
}
