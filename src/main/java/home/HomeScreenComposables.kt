package home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.slide.g0_2

/**
 * screenScope and entry are unused; every call renders HomeRoute with its default view model.
 */
internal val composableHomeContent: @Composable (g0_2, NavBackStackEntry) -> Unit = { screenScope, entry ->
    HomeRoute()
}
