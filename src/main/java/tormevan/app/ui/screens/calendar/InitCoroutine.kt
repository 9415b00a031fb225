/*
 * Loads the dialog's initial dates from the rider settings, the server clock and the dialog
 * arguments, and writes them into the state in one update. Both arguments must be local date-times
 * without an offset, because LocalDateTime.parse reads them and the system zone is then attached.
 */
package tormevan.app.ui.screens.calendar

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import tormevan.app.ui.screens.calendar.CalendarViewModel.Companion.toCalendarDay
import app.time.currentServerInstant

suspend fun InitCoroutine(model: CalendarViewModel) {
    val settings = model.timeRepository.preferences.first()
    val now = currentServerInstant(settings).atZone(ZoneId.systemDefault())
    val tormevanRiderSettings = model.settingsRepository.riderSettings().filterNotNull().first()
    val step: Int = tormevanRiderSettings.rentCalendarTimeFrameMinutes

    val argumentStartDate: ZonedDateTime =
        LocalDateTime.parse(model.dialogArgs.startDate).atZone(ZoneId.systemDefault())
    val argumentEndDate: ZonedDateTime =
        LocalDateTime.parse(model.dialogArgs.endDate).atZone(ZoneId.systemDefault())

    // Time indices count steps of `step` minutes since midnight
    model.updateState(null, {
        it.copy(
            currentDay = toCalendarDay(model, now),
            maxDay = toCalendarDay(model, now.plusDays(tormevanRiderSettings.calendarDays.toLong())),
            startDay = toCalendarDay(model, argumentStartDate),
            endDay = toCalendarDay(model, argumentEndDate),
            startTimeIndex = ((argumentStartDate.hour * 60 + argumentStartDate.minute) / step),
            endTimeIndex = (argumentEndDate.hour * 60 + argumentEndDate.minute) / step,
        )
    })
}
