package app.calendar.coroutines

/**
 * Converts a time slot index to a formatted HH:MM [String].
 */
class MinutesToTimeFormatter(private val stepMinutes: Int) : (Int) -> String {
    /**
     * With stepMinutes 15, slot 38 gives 570 minutes, which formats as 09:30.
     */
    override fun invoke(slot: Int): String {
        val totalMin = slot * stepMinutes
        val h = totalMin / 60
        val m = totalMin % 60
        return h.toString().padStart(2, '0') + ":" + m.toString().padStart(2, '0')
    }
}
