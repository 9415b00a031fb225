package vehiclecard

import android.os.SystemClock

import com.squareup.moshi.Moshi

import tormevan.app.features.map.vehiclecard.VehicleCardViewModel
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.ui.screens.reservation.ReservationArgs
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

import app.ui.navigation.NavigationCommand
import app.reservation.model.ReservationFlagSetter
import app.ui.reservationcancel.buildCancelRoute
import routing.encodeRouteArgument
import androidx.navigation.navOptions

/**
 * Navigate to the cancel reservation screen if a reservation is active, otherwise to the reservation screen
 */
class ReservationNavigationLambda(private val sharingViewModel: SharingMapViewModel, private val viewModel: VehicleCardViewModel) : () -> Unit {
    /**
     * Nothing happens when there is no active reservation and no vehicle is selected.
     */
    override fun invoke() {
        // Check if there's an active reservation
        val remainingTime = sharingViewModel.getReservationRemainingMillis()
        // Zero or negative remaining time means no active reservation. The cancel screen gets an
        // absolute deadline on the elapsedRealtime clock, which is unaffected by wall-clock
        // changes. For example, now 10,000 ms plus 90,000 ms remaining gives 100,000.
        if (remainingTime > 0) {
            // Active reservation - navigate to cancel reservation screen
            viewModel.navigator2.sendEvent(
                buildCancelRoute(
                    CancelReservationArgs(
                        SystemClock.elapsedRealtime() + remainingTime
                    )
                )
            )
        } else {
            // No active reservation - navigate to reservation setup screen
            sharingViewModel.selectedVehicle.value?.let { vehicle ->
                val vehicleData = ReservationArgs(
                    vehicle.id,
                    vehicle.name,
                    vehicle.reservationMinutes
                )
                // The arguments are passed in the route as encoded JSON
                val route = "reservationRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    encodeRouteArgument(
                        Moshi.Builder().build().adapter(ReservationArgs::class.java).toJson(vehicleData)
                            .replace("%", "%25")
                            .replace("+", "%2B")
                    )
                )
                // The JSON has % escaped before +, so the %2B inserted for + is not escaped again.
                // For example, a+b% becomes a%2Bb%25.
                viewModel.navigator2.sendEvent(
                    NavigationCommand.NavigateTo(
                        route,
                        navOptions(ReservationFlagSetter)
                    )
                )
            }
        }
    }
}
