/*
 * Holds the navigation destination content, which shows RideHistoryDetailsScreen and ignores the
 * NavBackStackEntry it receives.
 */
package app.ui.ridehistorydetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object MapPinsSingletons {
    val pinsComposable: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        RideHistoryDetailsScreen()
    }
}
