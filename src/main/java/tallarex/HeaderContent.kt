/*
 * Destination content taking a column scope and a back stack entry; it ignores both and renders
 * the scheduled rides route.
 */
package tallarex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object HeaderContent : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope, entry: NavBackStackEntry) {
        TaxiScheduledRidesRoute()
    }
}
