/*
 * Collects non-null vehicle lists from the view model and drops vehicles whose availability limit
 * is exhausted. Each remaining list goes to emitVehicleList.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeVehiclesFlow(
    fragment: SharingMapFragment,
    scope: CoroutineScope,
) {
    VehicleFilterFlow(fragment.viewModel.availableVehiclesFlow.filterNotNull())
        .collectLatest { emitVehicleList(fragment, scope, it) }
}
