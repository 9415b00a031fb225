package tormevan.app.data.app

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The settings answer: keys may be absent (defaults) or all there (the plain constructor). */
class RiderSettingsJsonTest {
    private val adapter = Moshi.Builder().build().adapter(RiderSettings::class.java)

    @Test
    fun absentKeysTakeDefaultsAndEveryKeyReadsBack() {
        assertEquals(RiderSettings(), adapter.fromJson("{}"))
        val all = RiderSettings(calendarDays = 30, rentCalendarTimeFrameMinutes = 30, zoneRequired = true)
        assertEquals(all, adapter.fromJson(adapter.toJson(all)))
    }
}
