/*
 * Forwards only entries whose route is the home route or the payment method route pattern, and
 * drops all others. Every entry is cast to a back stack entry first, so another element type
 * throws.
 */
package app.ui.taxi

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavBackStackEntry

class RouteFilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(entry: T) {
        val route = (entry as NavBackStackEntry).destination.route
        if (route == "homeRoute") {
            upstream.emit(entry)
        } else if (route == "paymentMethodRoute/{argumentPlaceholder}") {
            upstream.emit(entry)
        }
    }
}
