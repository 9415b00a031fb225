/*
 * Loads the rental zones through a Fetcher that runs on the rent repository's dispatcher and
 * returns a single response.
 */
package rental

import app.data2.Fetcher
import kotlinx.coroutines.flow.first
import app.rent.GetZonesContinuation
import app.rent.GetZonesTracker
import tormevan.app.data.rent.RentZonesResponse
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class GetZonesFetch(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(): RentZonesResponse {
        val repo = model.rentRepository
        // Suspends until the flow emits once; later emissions are not collected.
        return (Fetcher(
            source = { GetZonesContinuation(repo)() },
            dispatcher = repo.dispatcher,
            onUnauthorized = { GetZonesTracker(repo)() }
        ).flow.first())
    }
}
