/*
 * Turns the chosen days and time indices into ISO local date-time strings for the start and end of
 * the rental. It then hands them to the request runner together with the confirm, click, navigate
 * and error steps.
 */
package tormevan.app.ui.screens.calendar

import app.calendar.coroutines.CalendarConfirmCoroutine
import app.calendar.coroutines.CalendarErrorCoroutine
import app.calendar.coroutines.CalendarNavigateCoroutine
import app.calendar.coroutines.ConfirmClickCoroutine
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import androidx.lifecycle.viewModelScope
class ConfirmButtonClickRef(private val receiver: CalendarViewModel) : () -> Unit {
    override operator fun invoke() {
        val value = receiver.state().value as CalendarViewModel.ViewState
        val startTimeIndex = value.startTimeIndex
        val timeFrameMinutes = value.rentCalendarTimeFrameMinutes
        val selectedStartDay = value.startDay
        val endTimeIndex = value.endTimeIndex
        // Example: index 34 with a 15 minute frame gives 510 minutes, which is hour 8 and minute
        // 30.
        val startMinutes = startTimeIndex * timeFrameMinutes
        // Throws NullPointerException when no start day has been chosen.
        val startDay = selectedStartDay!!
        // An index that reaches 24 hours makes LocalDateTime.of throw; the output carries no zone
        // or offset.
        val start = LocalDateTime.of(startDay.second.year, startDay.second.monthNumber, startDay.first.toInt(), startMinutes / 60, startMinutes % 60).format(DateTimeFormatter.ISO_DATE_TIME)
        val endMinutes = endTimeIndex * timeFrameMinutes
        // Without an end day the rental ends on the start day
        val endDay = value.endDay ?: startDay
        val end = LocalDateTime.of(endDay.second.year, endDay.second.monthNumber, endDay.first.toInt(), endMinutes / 60, endMinutes % 60).format(DateTimeFormatter.ISO_DATE_TIME)
        receiver.requestRunner.execute(receiver.viewModelScope, CalendarConfirmCoroutine(receiver, null), ConfirmClickCoroutine(receiver, start, end) as Function1<Any?, Any?>, CalendarNavigateCoroutine(receiver, start, end, null), CalendarErrorCoroutine(receiver, null), {}) }
}
