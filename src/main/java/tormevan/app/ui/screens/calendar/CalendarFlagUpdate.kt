/*
 * Reducer returning a copy of the calendar ViewState with isConfirmButtonLoading set to value.
 */
package tormevan.app.ui.screens.calendar

class CalendarFlagUpdate(private val value: Boolean) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {
    override fun invoke(p1: CalendarViewModel.ViewState) = p1.copy(isConfirmButtonLoading = value)
}
