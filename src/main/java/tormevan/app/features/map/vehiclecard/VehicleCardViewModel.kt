package tormevan.app.features.map.vehiclecard

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.SidebarSettings
import com.google.android.gms.maps.model.LatLng
import events.MessageEvent
import kotlinx.coroutines.Job
import tormevan.app.data.vehicle.CancelVehicleReservationResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.location.RiderLocationObserver
import vehicle.VehicleRepository
import vehicle.cancelReservation
import vehiclecard.CancelReservationLambda
import vehiclecard.CancelReservationLambda2
import vehiclecard.ContinueRideErrorLambda
import vehiclecard.ContinueRideLambda
import vehiclecard.ContinueRideLambda2
import vehiclecard.PauseRideErrorLambda
import vehiclecard.PauseRideLambda
import vehiclecard.PauseRideLambda2
import vehiclecard.ReserveVehicleErrorLambda
import vehiclecard.ReserveVehicleLambda
import vehiclecard.ReserveVehicleResultLambda

/**
 * The vehicle card's view model: reserving a vehicle and cancelling the reservation, pausing and
 * continuing a ride. Each request runs through the NetworkRequestRunner with the card's steps
 * (vehiclecard.*Lambda); an error step that answers false leaves the runner's own error handling on.
 */
class VehicleCardViewModel(
    val vehicleRepository: VehicleRepository,
    val riderLocationObserver: RiderLocationObserver,
    val riderSettingsRepository: RiderSettingsRepository,
    val navigator2: Navigator,
    val dataResult: SidebarSettings,
    val repositoryRequest: RentalLocationSource,
    val networkRequestRunner: NetworkRequestRunner
) : BaseViewModel() {

    /** The repository the reservation request goes to (ReserveVehicleLambda). */
    val rideRepository: VehicleRepository get() = vehicleRepository

    /** The localization, under the name the card (SharingVehicleCardFragment) reads it by. */
    val localizationRepository get() = dialogController

    /** Opens the payment-method screen when a reservation needs one (ReserveVehicleResultLambda). */
    val paymentLauncher = PaymentLauncher()

    inner class PaymentLauncher {
        fun launch(controlFlow: String, description: String?, buttonText: String?, paymentIntentKey: String?) =
            repositoryRequest.openPaymentMethod(controlFlow, description, buttonText, paymentIntentKey)
    }

    fun showMessage(event: MessageEvent) = showDialog(event)

    /**
     * Reserves [vehicleId] from [location]: a refusal opens the screen its flags name, then
     * [onComplete] runs; a reservation is kept on [sharingViewModel] and [onReserved] runs.
     */
    fun reserveVehicle(
        sharingViewModel: SharingMapViewModel,
        vehicleId: Int,
        location: LatLng?,
        onComplete: () -> Unit,
        onReserved: () -> Unit,
        onFailure: () -> Unit,
    ): Job {
        val onResult: suspend (Any?) -> Unit =
            { ReserveVehicleResultLambda(this, onComplete, sharingViewModel, onReserved, vehicleId)(it as ReserveVehicleResponse) }
        return run({ ReserveVehicleLambda(this, vehicleId, location)() }, onResult, ReserveVehicleErrorLambda(onFailure, null))
    }

    /** Cancels the rider's reservation; [onSuccess] runs when the backend confirms it (status 1). */
    fun cancelReservation(onSuccess: suspend () -> Unit, onFailure: () -> Unit): Job {
        val onResult: suspend (Any?) -> Unit = { CancelReservationLambda(onSuccess, onFailure)(it as CancelVehicleReservationResponse) }
        return run({ vehicleRepository.cancelReservation() }, onResult, CancelReservationLambda2(onFailure, null))
    }

    /** Pauses the ride on [vehicleId]. */
    fun pauseRide(vehicleId: Int?, onStart: () -> Unit, onFinish: () -> Unit, onFailure: () -> Unit) = run(
        { PauseRideLambda(this, vehicleId)() },
        PauseRideLambda2(onStart, onFinish, null),
        PauseRideErrorLambda(onFailure, null),
    )

    /** Continues the paused ride on [vehicleId]; a refusal for want of funds opens the insufficient-funds route. */
    fun continueRide(vehicleId: Int?, onStart: () -> Unit, onSuccess: () -> Unit, onFailure: () -> Unit) = run(
        { ContinueRideLambda(this, vehicleId)() },
        ContinueRideLambda2(onStart, onSuccess, this, "SHARING", null),
        ContinueRideErrorLambda(onFailure, null),
    )

    @Suppress("UNCHECKED_CAST")
    private fun run(request: suspend () -> Any?, onSuccess: Any, onError: Any): Job =
        NetworkRequestRunner.`execute$default`(
            networkRequestRunner, viewModelScope, null, request as Function1<Any?, Any?>,
            onSuccess as Function2<Any?, Any?, Any?>, onError as Function2<Any?, Any?, Any?>, null, 2 or 32,
        )

    /** The rider's location, under the name the card's reserve step reads it by (ObserveReserveVehicleOnOk). */
    val locationProvider: RiderLocationObserver get() = riderLocationObserver

    /** The back stack whose saved state carries the reservation dialog's result (ObserveReserveVehicleOnOk). */
    val navigationResults: Navigator get() = navigator2

    /** The runner of that step's request (network.execute). */
    val reservationState: NetworkRequestRunner get() = networkRequestRunner

    /** The map's view model of the card (SharingVehicleCardFragment hands it in), on which a reservation is kept. */
    lateinit var mapViewModel: SharingMapViewModel

    /**
     * The reserve step's request: reserves [vehicleId] from [location] as [reserveVehicle] does; the reservation, or
     * null where the backend refused it (the screen the refusal names is opened).
     */
    suspend fun reserveVehicle(vehicleId: Int, location: LatLng?): ReserveVehicleResponse? {
        val response = ReserveVehicleLambda(this, vehicleId, location)() as ReserveVehicleResponse
        var reserved = false
        ReserveVehicleResultLambda(this, {}, mapViewModel, { reserved = true }, vehicleId)(response)
        return response.takeIf { reserved }
    }

    /** The reserved vehicle stays the card's. */
    fun onVehicleReserved(vehicleId: Int) {
        mapViewModel.selectedVehicleId.value = vehicleId
    }

    /** The runner of the card's pause and continue steps (PauseRideButtonCoroutine). */
    @JvmField
    val navigationEvents: NetworkRequestRunner = networkRequestRunner

    /** Where the card's support step opens the support screen (VehicleSupportCoroutine). */
    @JvmField
    val navigationTarget: Navigator = navigator2

    /** Runs the ride actions that the card's steps emit (VehicleSupportCoroutine: the reservation's dialogs). */
    @JvmField
    val rideEvents = RideEvents()

    class RideEvents {
        fun emit(event: () -> Unit) = event()
    }
}
