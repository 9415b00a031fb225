/*
 * Fetches parking places once through a Fetcher and hands them to the map view model, and restarts
 * the view model's refresh job after a delay if the request fails. The request runs in the
 * receiver scope, while the follow-up work runs in the caller's scope.
 */
package sharing.map.coroutines

import app.data2.Fetcher
import app.usecases.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel

// `scope` is the caller's scope; follow-up work and the retry are launched there.
suspend fun CoroutineScope.getParkingPlaces(viewModel: SharingMapViewModel, scope: CoroutineScope) {
    // This is read once, before the request starts, so selectedIndex later gets this snapshot's
    // userFleetId.
    val prefs = viewModel.ridesRepository.preferences.first()

    viewModel.launcher.execute(
        scope = this,
        request = {
            val repository = viewModel.sharingRepository
            Fetcher(
                source = { repository.fetchParkingPlaces() },
                dispatcher = repository.dispatcher,
                onUnauthorized = { repository.refreshTrigger() }
            ).flow.first()
        },
        onSuccess = { response ->
            scope.launch {
                // Because this assignment runs in a launched coroutine, it may land after the
                // selectedIndex assignment below.
                viewModel.rawVehicles.value = response.parkings
            }
            viewModel.selectedIndex = prefs.userFleetId
        },
        onError = {
            // Retry after five seconds
            scope.launch {
                delay(5000L)
                viewModel.startRefreshJob(scope)
            }
            true
        }
    )
}
