/*
 * After a failed zone load, waits five seconds, then asks the view model to fetch zones again for
 * the same zone id.
 */
package rental

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class GetZonesRetry(private val model: RentalHomeViewModel, private val scope: CoroutineScope, private val zoneId: String) {
    suspend operator fun invoke(throwable: Throwable): Boolean {
        delay(5_000)
        model.fetchZones(scope, zoneId)
        return true
    }

}
