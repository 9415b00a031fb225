/*
 * Reducer that starts a new selection: the tapped day becomes the start, and any end day is
 * cleared.
 */
package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarMonth

class SetFirstDayLambda(
    private val day: String,
    private val month: CalendarMonth
) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {

    override fun invoke(
        currentState: CalendarViewModel.ViewState
    ): CalendarViewModel.ViewState =
        currentState.copy(
            startDay = Pair(day, month),
            endDay = null
        )
}
