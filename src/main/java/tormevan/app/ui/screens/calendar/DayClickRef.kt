/*
 * Updates the selected range when a day is tapped.
 */
package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarMonth

class DayClickRef(private val receiver: CalendarViewModel) : (String, CalendarMonth) -> Unit {
    override operator fun invoke(day: String, month: CalendarMonth) {
        val value = receiver.state().value as CalendarViewModel.ViewState
        val startDay = value.startDay
        val endDay = value.endDay
        // With no start day, or with a full range already set, the tap starts a new range that has
        // only a start day.
        if (startDay == null || endDay != null) {
            receiver.updateState(null, SetFirstDayLambda(day, month))
        } else {
            // Orders the clicked day against the chosen start day: year, then month, then day
            val cmp = run {
                val startMonth = startDay.second
                val clickedMonth = month
                val startYear = startMonth.year
                val clickedYear = clickedMonth.year
                if (startYear != clickedYear) startYear.compareTo(clickedYear) else {
                    val startMonthNumber = startMonth.monthNumber
                    val clickedMonthNumber = clickedMonth.monthNumber
                    if (startMonthNumber != clickedMonthNumber) startMonthNumber.compareTo(clickedMonthNumber) else startDay.first.toInt().compareTo(day.toInt())
                }
            }
            // A day before the start replaces it and leaves the range open; a later day becomes
            // the end; tapping the start day again changes nothing. Example: with the start on the
            // 12th of a month, tapping the 9th of the same month gives cmp > 0.
            if (cmp > 0) receiver.updateState(null, SetStartDayLambda(day, month)) else
                if (cmp < 0) receiver.updateState(null, SetEndDayLambda(day, month)) } }
}
