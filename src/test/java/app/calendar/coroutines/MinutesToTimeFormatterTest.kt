package app.calendar.coroutines

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rental calendar's time slots are shown as HH:MM from the slot index and the step. */
class MinutesToTimeFormatterTest {
    @Test
    fun slotIndexBecomesClockTime() {
        assertEquals("09:30", MinutesToTimeFormatter(15)(38))
        assertEquals("00:00", MinutesToTimeFormatter(30)(0))
        assertEquals("23:30", MinutesToTimeFormatter(30)(47))
    }
}
