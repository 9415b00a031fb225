/*
 * Reducer returning a copy of the calendar ViewState with endTimeIndex set to value.
 */
package tormevan.app.ui.screens.calendar

class CalendarIntUpdate(private val value: Int) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {
    override fun invoke(p1: CalendarViewModel.ViewState) = p1.copy(endTimeIndex = value)
}
