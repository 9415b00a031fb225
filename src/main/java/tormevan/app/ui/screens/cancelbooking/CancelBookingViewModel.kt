package tormevan.app.ui.screens.cancelbooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecases.execute
import cancelbooking.ui.OnPositiveButtonClickCancel
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.rent.RentRepository
import app.usecases.NetworkRequestRunner

class CancelBookingViewModel(
    val bookingRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
    val reasonsRepository: RentRepository,
    private val tracker: NetworkRequestRunner,
) : ViewModel() {

    val isLoading = MutableStateFlow(false)

    fun navigateToCancelBooking() {
        // Popping with inclusive = true also removes the "cancelBookingRoute" entry, so this
        // screen closes instead of staying on top.
        val cmd = NavigationCommand.PopBackStackUpTo(
            route = "cancelBookingRoute",
            inclusive = true
        )
        navigator.sendEvent(cmd)
    }

    /** Close, or a tap beside the dialog, leaves the booking as it is and closes the dialog. */
    fun onDismissRequest() = navigateToCancelBooking()

    /** Cancels the booking on the backend, the button loading meanwhile, then closes the dialog. */
    fun onPositiveButtonClick() {
        tracker.execute(
            viewModelScope,
            onStart = { isLoading.value = true },
            request = { OnPositiveButtonClickCancel(this) },
            onSuccess = { navigateToCancelBooking() },
            onComplete = { isLoading.value = false },
        )
    }
}
