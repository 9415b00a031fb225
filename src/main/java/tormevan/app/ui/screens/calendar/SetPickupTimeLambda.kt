/*
 * Reducer that replaces startTimeIndex only; the index counts time-frame steps from midnight.
 */
package tormevan.app.ui.screens.calendar

class SetPickupTimeLambda(
    private val hourIndex: Int
) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {

    override fun invoke(
        currentState: CalendarViewModel.ViewState
    ): CalendarViewModel.ViewState =
        currentState.copy(
            startTimeIndex = hourIndex
        )
}
