/*
 * Exposes the header content object as a value typed as a composable taking a column scope and a
 * back stack entry.
 */
package tallarex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RideComposables {
    val headerLambda: @Composable (ColumnScope, NavBackStackEntry) -> Unit =
        HeaderContent
}
