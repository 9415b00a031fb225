package tormevan.app.ui.screens.cancelbooking

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.rent.RentRepository
import app.usecases.NetworkRequestRunner

class CancelBookingViewModel(
    private val bookingRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
    private val reasonsRepository: RentRepository,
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
}
