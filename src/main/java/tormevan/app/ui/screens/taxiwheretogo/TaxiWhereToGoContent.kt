/*
 * Supplies the navigation destination body that shows the taxi where-to-go screen; the back-stack
 * entry it receives is not used.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object TaxiWhereToGoContent {

    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TaxiWhereToGoScreen()
    }
}
