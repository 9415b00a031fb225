/*
 * Passes a new return time index to the state through CalendarIntUpdate.
 */
package tormevan.app.ui.screens.calendar

class ReturnTimeRef(private val receiver: CalendarViewModel) : (Int) -> Unit {
    override operator fun invoke(hourIndex: Int) {
        receiver.updateState(null, CalendarIntUpdate(hourIndex)) }
}
