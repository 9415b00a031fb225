/*
 * Passes each non-null next zone update time from the view model to ZoneUpdateCollector, which
 * schedules the update in the given scope.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.features.sharing.map.SharingMapViewModel

internal suspend fun observeZoneUpdate(
    model: SharingMapViewModel,
    scope: CoroutineScope,
) {
    model.nextZoneUpdateTime.filterNotNull().collect(ZoneUpdateCollector(model, scope))
}
