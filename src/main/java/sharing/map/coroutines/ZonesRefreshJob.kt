package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel

class ZonesRefreshJob(
    private val model: SharingMapViewModel,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        // After 5 s, any running zones load is cancelled, so only one load started here runs.
        delay(5000L)
        model.zonesJob?.cancel()
        model.zonesJob = scope.launch { ZonesLoader(scope, model).run() }
    }
}
