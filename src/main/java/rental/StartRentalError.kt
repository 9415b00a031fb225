/*
 * Error handler for starting a rental. It handles only an API error with code rental_ended, by
 * showing its message in a dialog and resetting the rental.
 */
package rental

import api.ApiException
import apierror.ApiErrorDialogRoute
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

class StartRentalError(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(error: Throwable): Boolean {
        if (error is ApiException && error.response.code == "rental_ended") {
            val msg = error.message
            // An empty or missing message skips the dialog, but the reset still runs.
            if (msg != null && msg.isNotEmpty()) {
                model.navigator.sendEvent(ApiErrorDialogRoute.buildRoute(ApiErrorDialogArgs(message = error.message), null))
            }
            model.resetRental()
            return true
        }
        return false
    }
}
