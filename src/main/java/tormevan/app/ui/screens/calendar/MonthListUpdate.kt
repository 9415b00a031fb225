package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarMonth
import tormevan.app.data.app.RiderSettings

class MonthListUpdate(
    private val months: MutableList<CalendarMonth>,
    private val settings: RiderSettings,
) : (CalendarViewModel.ViewState) -> CalendarViewModel.ViewState {
    /**
     * Sets months and the settings' time-frame step together in one copy; other fields kept.
     */
    override fun invoke(p1: CalendarViewModel.ViewState) = p1.copy(
        months = months,
        rentCalendarTimeFrameMinutes = settings.rentCalendarTimeFrameMinutes
    )
}
