/*
 * Wraps the available-cars request for the chosen start and end zones and dates in a Fetcher that
 * runs on the repository's dispatcher, and returns the first value the Fetcher's flow emits.
 */
package rental

import app.data2.Fetcher
import app.rent.AvailableCarsContinuation as AvailableCarsRequest
import app.rent.AvailableCarsTracker
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class AvailableCarsContinuation(
    private val viewModel: RentalHomeViewModel,
    private val point: RentalZones,
    private val dates: RentalDates
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = viewModel.rentRepository
        return Fetcher({
                    AvailableCarsRequest(
                        repository,
                        point.startZoneId!!,
                        point.endZoneId!!,
                        dates.startDate,
                        dates.endDate
                    )() },
                    repository.dispatcher,
                    onUnauthorized = { AvailableCarsTracker(repository)() }
                ).flow.first()
    }
}
