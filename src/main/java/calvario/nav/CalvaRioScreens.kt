/*
 * Holds the CalvaRio destination's content, which ignores the back stack entry and shows
 * CalvaRioScreen.
 */
package calvario.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.ColumnScope
import tormevan.app.ui.screens.calvario.CalvaRioScreen

object CalvaRioScreens {

    val calvaRioContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        CalvaRioScreen()
    }
}
