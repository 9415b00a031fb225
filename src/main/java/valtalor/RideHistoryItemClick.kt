/*
 * Click handler that passes the ride history entry's id to the given callback when invoked.
 */
package valtalor

import tormevan.app.data.ridehistory.RideHistory

class RideHistoryItemClick(
    private val onItemClick: (Int) -> Unit,
    private val history: RideHistory
) : () -> Unit {
    override fun invoke() {
        onItemClick(history.id)
    }
}
