/*
 * Books the selected vehicle for the given zones and dates. It builds a booking source from the
 * view model's repository and wraps it in a Fetcher with a booking error parser and tracker on the
 * repository's dispatcher. It then suspends until the fetcher's flow emits its first result.
 */
package rental

import app.data2.Fetcher
import kotlinx.coroutines.flow.first

class BookVehicleContinuation(
    private val viewModel: tormevan.app.ui.screens.home.rental.RentalHomeViewModel,
    private val zones: RentalZones,
    private val request: RentalDates
) {
    suspend operator fun invoke(): app.rent.RepositoryRequest {
        val repository = viewModel.rentRepository
        // Both zone ids and the view model's vehicle model must be set before invoking, or the !!
        // assertions throw.
        val startZoneId = zones.startZoneId!!
        val endZoneId = zones.endZoneId!!
        val startDate = request.startDate
        val endDate = request.endDate
        val vehicleId = viewModel.rentVehicleModel.value!!.id
        val addonIds = viewModel.selectedAddonIds.value.toList()
        val invokeSource = app.rent.BookVehicleContinuation(repository, startZoneId, endZoneId, startDate, endDate, vehicleId, addonIds)
        val fetcher = Fetcher(invokeSource, repository.dispatcher, app.rent.BookErrorParser(repository), app.rent.BookVehicleTracker(repository))
        return fetcher.flow.first()
    }
}
