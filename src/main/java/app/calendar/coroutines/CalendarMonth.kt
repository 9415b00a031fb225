package app.calendar.coroutines

import java.time.DayOfWeek

/**
 * Represents a single calendar month displayed in the picker.
 *
 * @property name Display name.
 * @property year Year.
 * @property numDays Number of days in the month.
 * @property monthNumber Month number.
 * @property startDayOfWeek First [DayOfWeek] of the month.
 */
class CalendarMonth(
    val name: String,
    val year: Int,
    val numDays: Int,
    val monthNumber: Int,
    val startDayOfWeek: DayOfWeek,
) {

    /** The month's name as the calendar's heading shows it. */
    val title: String get() = name

    /** All day labels for this month, padded with empty strings for leading offset. */
    val dayLabels: List<String> = buildList {
        // DayOfWeek.ordinal is 0 for Monday, so rows start on Monday. A month starting on
        // Wednesday gets two blank cells.
        repeat(startDayOfWeek.ordinal) { add("") }
        repeat(numDays) { add((it + 1).toString()) }
    }

    /** Day labels grouped into weeks of seven. Empty string = padding cell. */
    val weeks: List<List<String>> by lazy { buildWeeks() }

    private fun buildWeeks(): List<List<String>> {
        // The last week is padded so every row has seven cells. For example, 31 days starting on
        // Sunday gives 6 + 31 = 37 cells, so six rows, with five blanks at the end.
        return dayLabels.chunked(7).map { week ->
            if (week.size == 7) week else week + List(7 - week.size) { "" }
        }
    }

    /**
     * Only constructor values are compared, since the labels and weeks are derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarMonth) return false
        return name == other.name
            && year == other.year
            && numDays == other.numDays
            && monthNumber == other.monthNumber
            && startDayOfWeek == other.startDayOfWeek
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + year
        result = result * 31 + numDays
        result = result * 31 + monthNumber
        return result * 31 + startDayOfWeek.hashCode()
    }

    override fun toString() =
        "CalendarMonth(name=$name, year=$year, numDays=$numDays, monthNumber=$monthNumber, startDayOfWeek=$startDayOfWeek)"
}
