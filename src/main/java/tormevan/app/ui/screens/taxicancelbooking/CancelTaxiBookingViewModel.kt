/*
 * Reads the ride id once, when the model is built, from the saved-state entry. It then runs the
 * cancel flow through NetworkRequestRunner.execute, handing it four steps for start, request,
 * success and completion. Each step is built from this view model, so through it they reach the
 * arguments, isLoading, navigator and taxiRepository.
 */
package tormevan.app.ui.screens.taxicancelbooking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.taxi.cancel.CancelBookingClickCoroutine
import app.taxi.cancel.CancelBookingResultCoroutine
import app.taxi.cancel.CancelScheduledRideSuspend
import app.taxi.cancel.DismissDialogLambda
import app.taxi.repository.TaxiRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse

/**
 * Backs CancelTaxiBookingDialog: confirming cancels the scheduled ride named by the route's
 * CancelTaxiBookingArgs and hands the answer back (CancelBookingResultCoroutine); dismissing pops
 * the dialog. isLoading is true while the cancel request runs.
 */
class CancelTaxiBookingViewModel(
    savedStateHandle: SavedStateHandle,
    val languageRepository: RiderAppRepositoryImpl,
    @JvmField val navigator: Navigator,
    private val requestRunner: NetworkRequestRunner,
    val taxiRepository: TaxiRepository,
) : ViewModel() {
    // The navigation argument is the JSON form of CancelTaxiBookingArgs, URL-encoded.
    @JvmField
    val arguments: CancelTaxiBookingArgs = run {
        // A missing entry throws a plain Throwable during construction, so the model cannot exist
        // without its route argument.
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // The @JsonClass annotation lets Moshi find CancelTaxiBookingArgsJsonAdapter. checkNotNull
        // turns a top-level JSON null into an IllegalStateException, while a missing or null
        // rideId throws from the adapter.
        checkNotNull(
            Moshi.Builder().build()
                .adapter(CancelTaxiBookingArgs::class.java)
                .fromJson(MediaFormats.urlDecode(encoded))
        )
    }

    /**
     * Starts false. The mutable flow itself is public, so the steps that receive this model can
     * write to it.
     */
    @JvmField
    val isLoading = MutableStateFlow(false)

    /**
     * Only sends PopBackStack and resets no state.
     */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }

    /**
     * These casts are unchecked, so if a step object does not fit the expected function type, the
     * error shows only when execute calls it, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPositiveButtonClick() {
        // The request runs in viewModelScope, whose jobs are cancelled when the view model is
        // cleared.
        requestRunner.execute(
            scope = viewModelScope,
            onStart = CancelBookingClickCoroutine(this, null) as suspend () -> Unit,
            request = { CancelScheduledRideSuspend(this) as TaxiCancelScheduledRideResponse },
            onSuccess = CancelBookingResultCoroutine(this, null)
                as suspend (TaxiCancelScheduledRideResponse) -> Unit,
            onComplete = DismissDialogLambda(this),
        )
    }
}
