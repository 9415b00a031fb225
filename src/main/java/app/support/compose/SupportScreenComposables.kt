/*
 * Holds a destination's composable content lambda, which ignores the back stack entry and renders
 * SupportScreen with its default view model.
 */
package app.support.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Content shown for the support route.
internal object SupportScreenComposables {
    val supportScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SupportScreen()
    }
}
