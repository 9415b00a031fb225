/*
 * Holds the start and end date strings passed into the calendar dialog.
 */
package tormevan.app.ui.screens.calendar

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class CalendarDialogArgs(
    val startDate: String, // ISO format
    val endDate: String,   // ISO format
)
