/*
 * Stores a new pickup time index through SetPickupTimeLambda.
 */
package tormevan.app.ui.screens.calendar

class PickupTimeRef(private val receiver: CalendarViewModel) : (Int) -> Unit {
    override operator fun invoke(hourIndex: Int) {
        receiver.updateState(null, SetPickupTimeLambda(hourIndex)) }
}
