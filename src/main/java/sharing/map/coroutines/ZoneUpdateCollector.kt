/*
 * Turns each next zone update time into a delay from now. It then restarts the view model's
 * lockStateFlow job so that NextZoneUpdateCoroutine runs with that delay.
 */
package sharing.map.coroutines

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel

internal class ZoneUpdateCollector(
    private val model: SharingMapViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value is read as an elapsedRealtime timestamp. For example, 65000 while the clock
        // reads 60000 gives a delay of 5000, and a past time gives a negative delay.
        val delay = value as Long - SystemClock.elapsedRealtime()
        model.lockStateFlow?.cancel()
        model.lockStateFlow = scope.launch {
            NextZoneUpdateCoroutine(delay, model)()
        }
    }
}
