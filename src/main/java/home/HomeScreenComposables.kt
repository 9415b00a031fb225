/*
 * Nav content lambda for the home destination; it ignores both arguments and shows HomeRoute.
 */
package home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

internal val composableHomeContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { screenScope, entry ->
    HomeRoute()
}
