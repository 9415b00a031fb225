/*
 * Applies a booking result to the rental home view model. A success stores the rental and booking
 * id and records a timestamp on the current ride poller. An error sends the user to payment
 * methods, identity verification or the wallet, and shows an error dialog. Results of any other
 * type change nothing.
 */
package rental

import app.data2.Fetcher
import app.wallet.payment.route

internal class BookVehicleResultHandler(private val viewModel: tormevan.app.ui.screens.home.rental.RentalHomeViewModel) {
    suspend fun handle(result: app.rent.RepositoryRequest) {
        if (result is tormevan.app.data.rent.BookVehicleResponseSuccess) {
            viewModel.activeRental.value = result.rental
            viewModel.bookingId.value = result.bookingId
            Fetcher.recordTimestamp(viewModel.currentRidePoller)
        } else if (result is tormevan.app.data.rent.BookVehicleResponseError) {
            val message = result.message
            // A payment-method action opens the payment methods with the message (if any) over them,
            // instead of verification, wallet navigation and the error dialog.
            if (result.actionOpenPaymentMethod) {
                viewModel.paymentMethodOpener.track("RENTAL", message, null, null)
            } else {
                if (result.actionDocumentVerificationRequired == true) {
                    viewModel.navigator.sendEvent(ui.screens.idverificationrequired.IdVerificationRequiredRoute.buildRoute(tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs(result.userVerificationId)))
                } else {
                    val saveCard = result.actionSaveCard
                    // The wallet opens when a card must be saved or the wallet action is set, but
                    // only if verification was not required.
                    if (saveCard || result.actionOpenWallet) {
                        viewModel.navigator.sendEvent(route(tormevan.app.ui.screens.wallet.WalletArgs("RENTAL", saveCard, true)))
                    }
                }
                // A null or empty message shows no dialog, while the navigation above still
                // happens.
                if (message != null && message.isNotEmpty()) {
                    viewModel.navigator.sendEvent(apierror.ApiErrorDialogRoute.buildRoute(tormevan.core.ui.screens.apierror.ApiErrorDialogArgs(message = message, emoji = "❗"), null))
                }
            }
            // An already active booking also refreshes the current ride.
            if (result.error == "booking_active") {
                Fetcher.recordTimestamp(viewModel.currentRidePoller)
            }
        }
    }
}
