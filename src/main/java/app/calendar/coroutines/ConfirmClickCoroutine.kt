package app.calendar.coroutines

import tormevan.app.ui.screens.calendar.CalendarViewModel

/**
 * Hands the confirmed start and end dates to the view model's repository.
 */
class ConfirmClickCoroutine(
    private val viewModel: CalendarViewModel,
    private val startDate: String,
    private val endDate: String,
) : suspend () -> Unit {
    /**
     * Passes the dates exactly as captured, pickup first, then return.
     */
    override suspend fun invoke() {
        viewModel.repository.updateRentDates(startDate, endDate)
    }
}
