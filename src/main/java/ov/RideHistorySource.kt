package ov

import tormevan.app.data.ridehistory.RideHistory

/** The details screen's fetch: one ride of a control flow. */
class RideHistorySource(
    private val repository: RideHistoryRepository,
    private val rideId: Int,
    private val controlFlow: String,
) : suspend () -> RideHistory {
    override suspend fun invoke(): RideHistory = repository.rideHistory(rideId, controlFlow)
}
