package rental

import app.data2.Fetcher
import flows.awaitResult
import app.rent.GetZonesContinuation
import app.rent.GetZonesTracker
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class GetZonesFetch(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(): Any? {
        val repo = model.rentRepository
        // Suspends until the fetcher's flow yields a result, building a new source, parser and
        // cache on every call.
        return awaitResult(Fetcher(
            source = GetZonesContinuation(repo),
            parser = repo.dispatcher,
            cache = GetZonesTracker(repo)
        ).flow)
    }
}
