/*
 * Watches back stack entries to reload taxi classes after the user returns from the payment method
 * screen. Entering the payment route sets a shared flag. The next entry on any other route clears
 * the flag. Before clearing it, if the flag was set and the home state is a ride request, the
 * collector asks the map state for taxi classes between the current start and end places.
 */
package app.ui.taxi

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import androidx.navigation.NavBackStackEntry

class NavigationResultCollector(
    private val closeFlag: Ref.BooleanRef,
    private val model: TaxiHomeViewModel,
    private val scope: CoroutineScope
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(entry: NavBackStackEntry) {
        // The comparison is against the route pattern string, so the payment route matches
        // whatever argument value it was opened with.
        val isPayment = entry.destination.route == "paymentMethodRoute/{argumentPlaceholder}"
        if (isPayment) {
            closeFlag.element = true
        } else {
            // Coming back from the payment method screen while a ride is being requested: reload the taxi classes
            if (closeFlag.element && model.homeUiState.value is TaxiHomeState.RequestRide) {
                val controller = model.mapState
                val routes = controller.startEndPlace.value
                // If no start and end pair is chosen, the reload is skipped, but the flag below
                // still clears.
                if (routes != null) {
                    controller.requestTaxiClasses(
                        scope = scope,
                        start = routes.start,
                        end = routes.end,
                        onSuccess = NoOpActionOne,
                        onFinished = NoOpActionTwo
                    )
                }
            }
            // The flag clears on every non-payment entry, so the reload runs at most once per
            // visit to the payment screen.
            closeFlag.element = false
        }
    }
}
