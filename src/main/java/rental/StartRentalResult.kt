/*
 * Turns a vehicle status response into the next screen of the rental flow. The vehicle is stored
 * first, and then the action flags are checked in order: payment method, then save card or wallet,
 * then document verification. Only when none of these is set does availability decide between the
 * start-ride screen and an error dialog.
 */
package rental

import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import ui.screens.idverificationrequired.IdVerificationRequiredRoute
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import wallet.route
import apierror.ApiErrorDialogRoute

class StartRentalResult(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(status: VehicleStatusResponse) {
        // Stored before any branch, so the vehicle is kept even when a payment or verification
        // screen opens instead.
        model.selectedVehicle.value = status.vehicle
        if (status.actionOpenPaymentMethod) {
            // The payment-method case opens the payment methods, with the message (if any) over them.
            model.paymentMethodOpener.track("SHARING", status.message, null, null)
        } else if (status.actionSaveCard || status.actionOpenWallet) {
            // Show the message, if any, before opening the wallet
            val title = status.message
            if (title != null && title.isNotEmpty()) {
                model.navigator.sendEvent(ApiErrorDialogRoute.buildRoute(ApiErrorDialogArgs(message = status.message), null))
            }
            model.navigator.sendEvent(route(WalletArgs(controlFlow = "RENTAL", isNeedAddCard = status.actionSaveCard, afterSuccessPopUp = true)))
        } else if (status.actionDocumentVerificationRequired == true) {
            model.navigator.sendEvent(IdVerificationRequiredRoute.buildRoute(IdVerificationRequiredArgs(status.userVerificationId)))
        } else {
            val vehicle = status.vehicle
            // An unknown availability or a missing vehicle falls through to the error dialog.
            if (status.isAvailable == true && vehicle != null) {
                val vehicleTitle = vehicle.name
                val vehicleId = vehicle.id
                model.navigator.sendEvent(startride.buildRoute(StartRideArgs(controlFlow = "RENTAL", vehicleId = vehicleId, title = vehicleTitle)))
            } else {
                // A null message becomes an empty string here, whereas the wallet branch skips the
                // dialog when there is no message.
                model.navigator.sendEvent(ApiErrorDialogRoute.buildRoute(ApiErrorDialogArgs(message = status.message ?: ""), null))
            }
        }
    }
}
