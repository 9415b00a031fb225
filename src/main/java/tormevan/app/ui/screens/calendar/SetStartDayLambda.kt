package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarMonth

/**
 * Reducer used when the tapped day precedes the start: that day becomes the start, and the end is
 * cleared.
 */
class SetStartDayLambda(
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
