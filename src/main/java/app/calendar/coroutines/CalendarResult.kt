package app.calendar.coroutines

import java.io.Serializable

/**
 * Result payload returned when the user confirms a date range selection.
 *
 * @property startDate Date string of the pickup day.
 * @property endDate Date string of the return day.
 */
data class CalendarResult(val startDate: String, val endDate: String) : Serializable
