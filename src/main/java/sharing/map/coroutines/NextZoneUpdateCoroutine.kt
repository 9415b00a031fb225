/*
 * Waits the given delay and then asks the view model to refresh its vehicles.
 */
package sharing.map.coroutines

import kotlinx.coroutines.delay
import tormevan.app.features.sharing.map.SharingMapViewModel

class NextZoneUpdateCoroutine(
    private val delayMillis: Long,
    private val viewModel: SharingMapViewModel,
) {
    suspend fun run() {
        // A negative delay is clamped, so -500 waits 0 ms.
        delay(delayMillis.takeIf { it >= 0 } ?: 0)
        viewModel.refreshVehicles()
    }

    /** The step as ZoneUpdateCollector runs it. */
    suspend operator fun invoke() = run()
}
