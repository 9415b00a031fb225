package tormevan.app.ui.screens.reservationcancel

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.MediaFormats
import bb.JsonDecoder
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CancelReservationViewModel(
    savedStateHandle: SavedStateHandle,
    val service: RiderAppRepositoryImpl,
    val navigator: Navigator
) : ViewModel() {

    private val args = (savedStateHandle.get<String>("argumentPlaceholder")
                               ?: throw Throwable("argumentPlaceholder not set"))
                               .let { MediaFormats.urlDecode(it) }
                               .let { JsonDecoder.decode(Moshi.Builder(), CancelReservationArgs::class.java, it) }

    /**
     * Runs once per ViewModel. viewModelScope cancels the wait when the ViewModel is cleared, so
     * no navigation fires after that.
     */
    init {
        // Expiration is on the elapsedRealtime clock in milliseconds. For example, 120000 minus
        // 90000 waits 30000 ms, and a past time navigates at once.
        viewModelScope.launch {
            // calculate diff between current time and reservation time end
            val diff = args.reservationExpirationRealtime - SystemClock.elapsedRealtime()
            // If diff greater then zer0 then wait until reservation expires
            if (diff > 0) delay(diff)
            // Navigate to cancel
            navigateToCancel()
        }
    }

    fun navigateToCancel() {
        // inclusive = true pops the cancel screen too. dest is the route pattern with its
        // placeholder.
        navigator.sendEvent(
                navigationCommand = NavigationCommand.PopBackStackUpTo(
                    route = "cancelReservationRoute/{argumentPlaceholder}",
                    inclusive = true
                )
        )
    }

    /** The dialog's close and dismiss: it goes as the expired reservation's does, with no result. */
    fun onDismissRequest() = navigateToCancel()
}
