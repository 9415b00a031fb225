package sharing.map.coroutines

import app.data2.Fetcher
import tormevan.app.data.vehicle.ReservedVehicleResponse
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
    ) { repository.waitReservedVehicle() }.flow.first()
}

/** The reservation lookup as the map's refresh (GetVehiclesContinuation) hands it to the request runner. */
internal fun ReservedVehicleFetcher(viewModel: SharingMapViewModel): suspend () -> ReservedVehicleResponse = { fetchReservedVehicle(viewModel) }
