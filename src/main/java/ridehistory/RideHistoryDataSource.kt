package ridehistory

import tormevan.app.data.ridehistory.RideHistory

/** Where the history list reads its pages from (the ride-history repository). */
interface RideHistoryDataSource {
    /** Page [page] (from 1) of the rider's past rides of [controlFlow]; an empty page ends the list. */
    suspend fun rideHistoryPage(controlFlow: String, page: Int): List<RideHistory>
}
