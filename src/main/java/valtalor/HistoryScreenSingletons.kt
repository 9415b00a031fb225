package valtalor

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

/**
 * Holds the list destination content as one shared lambda instance.
 */
internal object HistoryScreenSingletons {
    // Content of the ride history list destination.
    val historyLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RideHistoryListRoute()
    }
}
