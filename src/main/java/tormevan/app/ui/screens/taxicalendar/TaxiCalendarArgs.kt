package tormevan.app.ui.screens.taxicalendar

import com.squareup.moshi.JsonClass
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

/**
 * Arguments of the taxi calendar, carried as JSON in its route: the dates and the times of day a
 * ride can be scheduled for ("now" is the picker's first row, before the dates).
 */
@JsonClass(generateAdapter = true)
data class TaxiCalendarArgs(
    val dates: List<ScheduledDate>,
    val times: List<ScheduledTime>,
)
