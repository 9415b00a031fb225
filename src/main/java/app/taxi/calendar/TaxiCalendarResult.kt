package app.taxi.calendar

import java.io.Serializable
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

/**
 * Date and time picked on the taxi calendar screen.
 *
 * @param date selected schedule date, or null.
 * @param time selected schedule time, or null.
 */
data class TaxiCalendarResult(
    val date: ScheduledDate?,
    val time: ScheduledTime?
)
    : Serializable
