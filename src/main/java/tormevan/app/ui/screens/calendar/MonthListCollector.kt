/*
 * Builds the list of months a rider can book in and pushes it into the calendar state. The range
 * starts at the current server time in UTC and runs settings.calendarDays days ahead. Each touched
 * month gets a localized name, its length and the weekday of its first day.
 */
package tormevan.app.ui.screens.calendar

import java.time.Year
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import app.localization.Localization
import app.calendar.coroutines.CalendarMonth
import tormevan.app.data.app.RiderSettings
import app.time.currentServerInstant

class MonthListCollector(
    private val viewModel: CalendarViewModel,
) : suspend (Localization, RiderSettings) -> Unit {
    override suspend fun invoke(strings: Localization, settings: RiderSettings) {
        val startDate = currentServerInstant(viewModel.timeRepository.preferences.first()).atOffset(ZoneOffset.UTC)
        val endDate = startDate.plusDays(settings.calendarDays.toLong())

        val months = ArrayList<CalendarMonth>()

        // One entry per calendar month touched by the bookable range, including the current one
        val totalMonths = ChronoUnit.MONTHS.between(startDate.withDayOfMonth(1), endDate.withDayOfMonth(1)) + 1

        // plusMonths keeps startDate's day and clamps it in shorter months (Jan 31 plus one month
        // gives Feb 28 or 29), so only each date's year and month are used.
        for (offset in 0L..<totalMonths) {
            val date = startDate.plusMonths(offset)
            val month = date.month
            val monthName = month.name.lowercase()
            val daysInMonth = month.length(Year.isLeap(date.year.toLong()))
            months.add(
                CalendarMonth(
                    name = strings.translate("month.$monthName"),
                    year = date.year,
                    numDays = daysInMonth,
                    monthNumber = date.monthValue,
                    startDayOfWeek = date.minusDays(date.dayOfMonth - 1L).dayOfWeek
                )
            )
        }

        viewModel.updateState(null, MonthListUpdate(months, settings))
    }
}
