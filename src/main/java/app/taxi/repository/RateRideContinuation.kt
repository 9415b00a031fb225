/*
 * Suspending callable that sends the stored ride id, rating and comment through the repository's
 * API and returns the rating response.
 */
package app.taxi.repository

import tormevan.app.data.vehicle.RateRideResponse

internal class RateRideContinuation(
        private val repository: TaxiRepository,
        private val rideId: Int,
        private val rating: Int,
        private val comment: String
) : suspend () -> RateRideResponse {
    override suspend fun invoke(): RateRideResponse {
        return repository.api.rateRide(rideId, rating, comment)
    }
}
