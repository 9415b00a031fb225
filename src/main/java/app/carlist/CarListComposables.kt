/*
 * Maps a navigation destination to CarListScreen and ignores both the ContentScope and the back
 * stack entry it receives.
 */
package app.carlist

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.slide.ContentScope

object CarListComposables {
    val carListLambda: @Composable (ContentScope, NavBackStackEntry) -> Unit =
        { _, _ ->
            CarListScreen()
        }
}
