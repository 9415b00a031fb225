/*
 * Builds the pricing sheet's state from a URL-encoded JSON argument kept in saved state. The
 * argument is decoded into CalvaRioArgs, and its ids drive a Fetcher on the vehicle repository's
 * dispatcher. Each fetched result becomes a Success state with fees and extra info joined into
 * multi-line text. This is exposed as a StateFlow that starts at Loading. Button handlers only
 * send navigation events through the Navigator.
 */
package tormevan.app.ui.screens.calvario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.MediaFormats
import util.JsonParsing
import com.squareup.moshi.Moshi
import app.data2.Fetcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import app.ui.navigation.NavigationCommand
import app.subscriptions.SubscriptionsRoute
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import vehicle.CalvaRioFetchContinuation
import vehicle.calvaRioFetch
import vehicle.VehicleRepository

class CalvaRioViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    val errorReporter: Navigator,
    vehicleRepository: VehicleRepository
) : ViewModel() {
    val uiState: StateFlow<CalvaRioState>

    init {
        // With the key missing, construction throws, so this screen cannot open without its
        // argument.
        val placeholder = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val decoded = MediaFormats.urlDecode(placeholder)
        // Any decode or parse failure also surfaces from the constructor.
        val parsed = JsonParsing.parse(Moshi.Builder(), CalvaRioArgs::class.java, decoded)

        val fetcher = Fetcher(
            CalvaRioFetchContinuation(vehicleRepository, parsed.vehicleId, parsed.vehicleModelId)::fetch,
            vehicleRepository.dispatcher,
            onUnauthorized = { vehicleRepository.calvaRioFetch() }
        )
        val shared = fetcher.flow

        // A newer result cancels the mapping of an older one, so only the latest data reaches the
        // state.
        uiState = shared.mapLatest { data ->
            CalvaRioState.Success(
                fees = data.pricing.joinToString("\n"),
                additionalInfo = data.additionalInfo.joinToString("\n"),
                subscriptionApplied = data.subscriptionApplied ?: false,
                subscriptionAvailable = data.subscriptionAvailable ?: false,
                subscriptionSubAccountId = data.subscriptionSubAccountId
            ) as CalvaRioState
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = CalvaRioState.Loading
        )
    }

    /** Closes the pricing sheet. */
    fun onCloseButtonClick() {
        // Leaving goes through the same navigator as every other event here.
        errorReporter.sendEvent(NavigationCommand.PopBackStack)
    }

    /**
     * Opens the subscriptions of the sub-account the pricing names; with none, the subscriptions
     * screen shows the stored default area.
     */
    fun onSubscriptionButtonClick(subAccountId: Int?) {
        errorReporter.sendEvent(SubscriptionsRoute(SubscriptionArgs(subAccountId)))
    }
}
