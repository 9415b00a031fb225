/*
 * Handles a successful start-ride result: when it came from the rental flow, it records a
 * timestamp on the current ride poller.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import startride.StartRideResultSuccess
import app.data2.Fetcher

// --- Navigation result: start ride ---

class NavigationResultFinish(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(result: StartRideResultSuccess) {
        if (result.controlFlow == "RENTAL") {
            Fetcher.recordTimestamp(model.currentRidePoller)
        }
    }

}
