/*
 * Navigation destination content that shows RateRideScreen and ignores the back-stack entry it
 * receives.
 */
package app.ui.rateride

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.rateride.RateRideScreen

internal val rateRideContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { RateRideScreen() }
