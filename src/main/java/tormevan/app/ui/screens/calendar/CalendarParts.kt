package tormevan.app.ui.screens.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.coroutines.CalendarMonth
import app.calendar.coroutines.TimeSlotList
import app.localization.Localization

/** The calendar's texts, by the names the screen reads. */
internal val Localization.pickupTime: String get() = get("rent.calendar.pickup")
internal val Localization.returnTime: String get() = get("rent.calendar.return")
internal val Localization.cancel: String get() = get("alert.cancel")
internal val Localization.confirm: String get() = get("rent.calendar.confirm")

/** The day's time slots, each [timeFrameMinutes] long; the one at [selectedIndex] is chosen. */
@Composable
fun TimeSelector(selectedIndex: Int, timeFrameMinutes: Int, onSelectedIndexChange: (Int) -> Unit) {
    TimeSlotList(timeFrameMinutes, selectedIndex, onSelectedIndexChange)
}

/** A month of the calendar content: its title and its weeks, as the calendar screen draws them. */
@Composable
fun CalendarMonthView(
    month: CalendarMonth,
    onDateSelected: (String, CalendarMonth) -> Unit,
    selectedDay: Pair<String, CalendarMonth>?,
    pickupDay: Pair<String, CalendarMonth>?,
    returnDay: Pair<String, CalendarMonth>?,
    highlightedDay: Pair<String, CalendarMonth>?,
) {
    Column {
        Text(month.title, Modifier.padding(start = 20.dp, top = 14.dp, bottom = 4.dp))
        for (week in month.weeks) {
            CalendarSection(month, week, { day -> onDateSelected(day, month) }, pickupDay, returnDay, selectedDay, highlightedDay)
        }
    }
}

/** A titled time picker of the calendar content. */
@Composable
fun RowScope.CalendarTimeSection(title: String, selectedIndex: Int, stepMinutes: Int, onChange: (Int) -> Unit) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title)
        TimeSelector(selectedIndex, stepMinutes, onChange)
    }
}
