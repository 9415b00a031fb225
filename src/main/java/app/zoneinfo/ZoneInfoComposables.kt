/*
 * Exposes the zone info sheet as a sheet-destination lambda that ignores its back-stack entry and
 * shows ZoneInfoRoute.
 */
package app.zoneinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ZoneInfoComposables {
    val sheetComposable: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { _ ->
            ZoneInfoRoute()
        }
}
