package app.taxi.repository

/**
 * Calls the service directly, without a Fetcher, a dispatcher or unauthorized handling.
 */
suspend fun scheduledRidesContinuation(repository: TaxiRepository): ScheduledRidesResponse =
    repository.api.getScheduledRides()
