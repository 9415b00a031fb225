package app.ui.rateride

import androidx.compose.runtime.Composable
import app.slide.g0_2
import d6.i_2
import tormevan.app.ui.screens.rateride.RateRideScreen

/**
 * Ignores both receiver and argument and always shows RateRideScreen.
 */
internal val rateRideContent: @Composable g0_2.(i_2) -> Unit = { RateRideScreen() }
