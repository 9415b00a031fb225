/*
 * After a five-second delay, cancels any running zones job on the view model and starts a new
 * ZonesLoader in the given scope. The new job is stored so the next refresh can cancel it.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel

class ZonesRefreshJob(
    private val scope: CoroutineScope,
    private val model: SharingMapViewModel
) {
    suspend fun run() {
        delay(5000L)
        model.zonesJob?.cancel()
        model.zonesJob = scope.launch { ZonesLoader(scope, model).run() }
    }

    /** The retry under the name the zones load (ZonesLoader) calls. */
    suspend fun invoke() = run()
}
