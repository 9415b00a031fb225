/*
 * Routes a reservation response to one outcome, checked in this order: ID verification, payment,
 * wallet, or a stored reservation. The first three outcomes navigate or launch a flow and then
 * call onComplete. Only the success branch updates the sharing view model, and it calls onReserved
 * instead.
 */
package vehiclecard

import events.MessageEvent

import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs

import ui.screens.idverificationrequired.IdVerificationRequiredRoute
import app.wallet.payment.route

/**
 * Handles the response of a vehicle reservation request
 */
class ReserveVehicleResultLambda(
    private val viewModel: VehicleCardViewModel,
    private val onComplete: () -> Unit,
    private val sharingViewModel: SharingMapViewModel,
    private val onReserved: () -> Unit,
    private val vehicleId: Int
) {


    suspend operator fun invoke(result: ReserveVehicleResponse) {
        // Comparing with true treats a null flag as not required.
        if (result.idVerificationRequired == true) {
            viewModel.navigator2.sendEvent(IdVerificationRequiredRoute.buildRoute(IdVerificationRequiredArgs(result.idVerification)))
            onComplete()
            return
        }

        // This is checked only after ID verification, so a response that needs both opens only the
        // verification route.
        if (result.paymentRequired) {

            viewModel.paymentLauncher.launch("SHARING", result.message, null, null)
            onComplete()
            return
        }

        // Either flag opens the wallet screen, with topUpRequired forwarded as its second
        // argument.
        if (result.topUpRequired || result.walletRequired) {
            val message = result.message
            // A null or empty message is skipped, and the wallet screen still opens.
            if (!message.isNullOrEmpty()) {
                viewModel.showMessage(MessageEvent(message))
            }
            // Open the wallet screen
            viewModel.navigator2.sendEvent(
                route(
                    WalletArgs("SHARING", result.topUpRequired, true)
                )
            )
            onComplete()
        } else {
            // A missing leftReservationSeconds is stored as 0 in the reservation time, but the vehicle
            // copy keeps null.
            val leftReservationSeconds = result.leftReservationSeconds
            sharingViewModel.reservationTime = SharingMapViewModel.VehicleReservationTime(
                secondsLeft = leftReservationSeconds ?: 0,
                elapsedMillisSinceBootWhenCreated = result.elapsedMillisSinceBootWhenCreated
            )
            // If the vehicle is no longer in the list, only the reservation time is updated, and
            // onReserved still runs.
            val vehicle = sharingViewModel.vehicles.value.find { it.id == vehicleId }
            vehicle?.let { v ->
                sharingViewModel.replaceVehicle(v.copy(leftReservationSeconds = leftReservationSeconds))
            }
            onReserved()
        }
    }
}
