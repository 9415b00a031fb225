/*
 * Holds a navigation destination content lambda that ignores the back stack entry and shows
 * CydeZoRoute.
 */
package app.cydezo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.cydezo.CydeZoRoute

object CydeZoScreenComposables {
    val contentLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CydeZoRoute()
    }
}
