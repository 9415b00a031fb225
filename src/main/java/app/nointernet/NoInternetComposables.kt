/*
 * Navigation destination content that shows NoInternetScreen and ignores the back stack entry.
 */
package app.nointernet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object NoInternetComposables {
    val noInternetContent: @Composable (NavBackStackEntry) -> Unit = { entry ->
        NoInternetScreen()
    }
}
