/*
 * Reducer that sets the end day of the range to the tapped day and leaves every other field as it
 * was.
 */
package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarMonth

class SetEndDayLambda(
    private val day: String,
    private val month: CalendarMonth
) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {

    override fun invoke(
        currentState: CalendarViewModel.ViewState
    ): CalendarViewModel.ViewState =
        currentState.copy(
            endDay = Pair(day, month)
        )
}
