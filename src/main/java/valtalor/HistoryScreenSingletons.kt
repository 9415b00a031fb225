package valtalor

import androidx.compose.runtime.Composable
import app.slide.g0_2
import d6.i_2

/**
 * Holds the list destination content as one shared lambda instance.
 */
internal object HistoryScreenSingletons {
    // Content of the ride history list destination.
    val historyLambda: @Composable g0_2.(i_2) -> Unit = {
        RideHistoryListRoute()
    }
}
