/*
 * Click callback bound to one ride that passes that ride's id to the supplied handler each time it
 * is invoked.
 */
package tallarex

import tormevan.app.data.taxi.ScheduledRide

internal class RideSelectLambda(
    private val onClick: (Int?) -> Unit,
    private val ride: ScheduledRide
) : () -> Unit {
    override fun invoke() {
        onClick(ride.id)
    }
}
