/*
 * Source step for getRide: calls api.getRide with the possibly null rideId.
 */
package app.taxi.repository

suspend fun rideFetcherContinuation(repository: TaxiRepository, rideId: Int?): RideResponse2 =
    repository.api.getRide(rideId)
