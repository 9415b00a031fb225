/*
 * Handles an end-ride result by telling the view model the ride ended, but only for the rental
 * flow.
 */
package rental

import app.endride.nav.EndRideResult
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

// --- Navigation result: on rental end ---

class NavigationResultRental(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(result: EndRideResult) {
        if (result.controlFlow == "RENTAL") {
            model.onRideEnded()
        }
    }

}
