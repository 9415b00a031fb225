/*
 * Column-scoped destination content that ignores its back-stack entry and shows
 * RentSelectLocation.
 */
package app.cydezo.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable

val IconComposables: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { _ ->
    RentSelectLocation()
}
