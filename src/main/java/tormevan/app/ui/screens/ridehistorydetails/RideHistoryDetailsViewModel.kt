/*
 * Backs the ride history details screen. It decodes rideId and controlFlow from the navigation
 * argument, then exposes the ride as a StateFlow loaded through a Fetcher that uses the
 * repository's cache. Property order matters: args is initialized before rideHistoryState, which
 * reads it. The invoice button runs a download request through NetworkRequestRunner and raises the
 * loading flag when the request starts.
 */
package tormevan.app.ui.screens.ridehistorydetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.MediaFormats
import bb.JsonDecoder
import app.di.toResultFlow
import app.ui.navigation.Navigator
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastManager
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.usecases.NetworkRequestRunner
import ov.RideHistoryRepository
import ov.RideHistorySource
import ov.RideHistoryUpdates
import app.data2.Fetcher
import app.ui.ridehistorydetails.DownloadInvoiceCoroutine
import app.ui.ridehistorydetails.HideDialogAction
import app.ui.ridehistorydetails.OpenInvoiceCoroutine
import app.usecases.execute

class RideHistoryDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val rideHistoryRepository: RideHistoryRepository,
    val navigator: Navigator,
    private val service: RiderAppRepositoryImpl,
    private val dispatcher: NetworkRequestRunner,
    val scope: ToastManager
) : ViewModel() {

    /**
     * args is declared before rideHistoryState because that initializer reads rideId and
     * controlFlow; a missing argument makes construction throw.
     */
    val args = (savedStateHandle.get<String>("argumentPlaceholder")
                       ?: throw Throwable("argumentPlaceholder not set"))
                       .let { MediaFormats.urlDecode(it) }
                       .let { JsonDecoder.decode(Moshi.Builder(), RideHistoryDetailsArgs::class.java, it) }

    /**
     * stateIn starts at null until the first result arrives. WhileSubscribed(5000) keeps the
     * upstream fetch running for 5 seconds after the last collector leaves, so a quick resubscribe
     * reuses it instead of starting again.
     */
    val rideHistoryState = toResultFlow(
                                   Fetcher(
                                           RideHistorySource(rideHistoryRepository, args.rideId, args.controlFlow),
                                           rideHistoryRepository.cache,
                                           onUnauthorized = RideHistoryUpdates(rideHistoryRepository)
                                   ).flow
                           ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * onStart of the invoice download sets this to true; the screen reads it through the read-only
     * loadingFlow.
     */
    val loadingMutableFlow = MutableStateFlow(false)
    val loadingFlow = loadingMutableFlow.asStateFlow()

    /** What the details screen shows: its texts, the ride (null until it has come) and the invoice button's loading. */
    val localizationService get() = service
    val rideHistory get() = rideHistoryState
    val isInvoiceLoading get() = loadingFlow

    /**
     * Removes only the top destination from the back stack.
     */
    fun onBackButtonPressed() = navigator.sendEvent(NavigationCommand.PopBackStack)

    /** Downloads the ride's invoice and opens it in a PDF viewer; the button shows loading meanwhile. */
    fun onDownloadInvoiceButtonClick(url: String) {
        // onStart raises the loading flag before the request runs; a successful download result is
        // passed to OpenInvoiceCoroutine, and HideDialogAction is handed in as the completion
        // step.
        dispatcher.execute(
            viewModelScope,
            onStart = { loadingMutableFlow.value = true },
            request = { DownloadInvoiceCoroutine(url, this)() },
            onSuccess = { OpenInvoiceCoroutine(this)(it) },
            onComplete = HideDialogAction(this),
        )
    }
}
