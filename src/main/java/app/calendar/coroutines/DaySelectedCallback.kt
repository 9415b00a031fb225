package app.calendar.coroutines

/**
 * Propagates a [CalendarMonth] day cell selection to the parent callback.
 */
class DaySelectedCallback(
    private val onSelect: (String, CalendarMonth) -> Unit,
    private val day: CalendarMonth,
) : (String) -> Unit {
    /**
     * Binds the month so a day cell only has to report its own day string.
     */
    override fun invoke(iso: String) = onSelect(iso, day)
}
