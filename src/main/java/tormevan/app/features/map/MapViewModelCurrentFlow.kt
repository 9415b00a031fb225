/*
 * Suspends until a Fetcher built over the view model's stationRepository emits its first value,
 * then returns that value.
 */
package tormevan.app.features.map

import app.data2.Fetcher
import kotlinx.coroutines.flow.first
import app.data.localization.GetCurrentFlowSuspend
import app.data.localization.GetCurrentFlowSyncSuspend

class MapViewModelCurrentFlow(private val viewModel: MapViewModel) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.stationRepository
        // first() stops collection after the first emission; if the flow completes without
        // emitting, it throws NoSuchElementException.
        return Fetcher(
            source = GetCurrentFlowSuspend(repository, null),
            dispatcher = repository.contextProvider,
            onUnauthorized = GetCurrentFlowSyncSuspend(repository, null)
        ).flow.first()
    }
}
