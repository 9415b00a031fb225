/*
 * Suspends on api.getScheduledRides and returns the TaxiScheduledRidesResponse as received.
 */
package app.taxi.repository

import tormevan.app.data.taxi.TaxiScheduledRidesResponse

suspend fun scheduledRidesContinuation(repository: TaxiRepository): TaxiScheduledRidesResponse =
    repository.api.getScheduledRides()
