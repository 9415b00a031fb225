package sharing.map.coroutines

import app.data2.Fetcher
import kotlinx.coroutines.flow.first
import tormevan.app.features.sharing.map.SharingMapViewModel

/**
 * Suspends until the Fetcher flow emits once and returns that first value; later emissions are
 * ignored.
 */
internal suspend fun fetchReservedVehicle(viewModel: SharingMapViewModel) = run {
    val repository = viewModel.sharingRepository
    Fetcher(
        source = { repository.fetchReservedVehicle() },
        dispatcher = repository.dispatcher
    ) { callback -> repository.waitReservedVehicle(callback) }.flow.first()
}
