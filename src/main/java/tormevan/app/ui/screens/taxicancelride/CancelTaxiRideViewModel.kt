/*
 * Runs the cancel-ride dialog. It decodes the ride id from the saved navigation argument once, at
 * construction. It exposes an isCancelling flag and the dialog texts. On confirm it sends the
 * cancel request and then navigates up with the id as a result. The flag is raised when the
 * request starts and lowered on completion, so the UI can show that a request is in flight.
 */
package tormevan.app.ui.screens.taxicancelride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.Fetcher
import app.taxi.repository.CancelRideContinuation
import app.taxi.repository.CancelRideFollowUp
import app.ui.navigation.NavigationCommand
import app.usecases.execute
import kotlinx.coroutines.flow.first

import app.flow.MediaFormats

import app.ui.navigation.Navigator

import app.data.localization.RiderAppRepositoryImpl

import app.usecases.NetworkRequestRunner

import app.taxi.repository.TaxiRepository

import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CancelTaxiRideViewModel(
    savedStateHandle: SavedStateHandle,
    private val taxiRideRepository: RiderAppRepositoryImpl,
    private val rideAnalytics: Navigator,
    private val coroutineScope: NetworkRequestRunner,
    private val navigator: TaxiRepository
) : ViewModel() {
    // The navigation argument is an encoded JSON form of CancelTaxiRideArgs.
    private val args: CancelTaxiRideArgs? = run {
        // A missing argument throws during construction, so this view model cannot be created
        // without it.
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val json = MediaFormats.urlDecode(encoded)
        Moshi.Builder().build()
            .adapter(CancelTaxiRideArgs::class.java)
            .fromJson(json)
    }

    private val mutableIsCancelling = MutableStateFlow(false)
    val isCancelling = mutableIsCancelling.asStateFlow()

    /**
     * Cancels the ride on the backend, then goes back to home with its id as the
     * TaxiRideCanceledResult, on which home stops looking for a driver and polls the rides afresh.
     */
    fun onCancelClick() {
        // If the JSON decoded to null there is no ride to cancel, and the click does nothing.
        val rideId = args?.rideId ?: return
        // Navigating up happens only in onSuccess, after the first value that the Fetcher flow
        // emits.
        coroutineScope.execute(
            scope = viewModelScope,
            onStart = { mutableIsCancelling.value = true },
            request = {
                Fetcher(CancelRideContinuation(navigator, rideId), navigator.dispatcher,
                    onUnauthorized = CancelRideFollowUp(navigator)).flow.first()
            },
            onSuccess = { rideAnalytics.sendEvent(NavigationCommand.NavigateUpWithResult("TaxiRideCanceledResult", rideId)) },
            onComplete = { mutableIsCancelling.value = false },
        )
    }

    /** The texts the cancel dialog shows. */
    val localization get() = taxiRideRepository.localizationState()

    /**
     * Dismissing leaves the dialog without sending any cancel request.
     */
    fun onDismissRequest() = rideAnalytics.sendEvent(NavigationCommand.PopBackStack)
}
