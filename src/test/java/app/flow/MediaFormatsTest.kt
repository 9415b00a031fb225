/*
 * Checks three string helpers: urlEncode removes the JSON's braces, spaces, ampersands and quotes
 * and urlDecode restores the exact text; formatSafely fills %s placeholders but hands back the
 * pattern unchanged when the arguments do not fit; formatDuration adds an hours field only from
 * 3600 seconds.
 */
package app.flow

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// formatSafely reports through android.util.Log; the app's own Application is not needed here.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaFormatsTest {
    @Test
    fun routeArgumentsSurviveUrlEncoding() {
        val json = """{"title":"a b&c=%","id":1}"""
        val encoded = json.urlEncode()
        assertEquals(-1, encoded.indexOfAny(charArrayOf('{', ' ', '&', '"')))
        assertEquals(json, encoded.urlDecode())
    }

    @Test
    fun formatSafelyFallsBackToThePatternOnABadFormat() {
        assertEquals("Reserve Scooter 1 for 15 min", "Reserve %s for %s min".formatSafely("Scooter 1", "15"))
        // A String argument for %d makes String.format throw, so the expected result is the
        // untouched pattern.
        assertEquals("%d minutes", "%d minutes".formatSafely("x"))
    }

    @Test
    fun durationShowsHoursOnlyFromOneHour() {
        // 3725 seconds is 1 h, 2 min, 5 s, with minutes and seconds zero-padded; 3599 is 59:59,
        // one second short of an hours field.
        assertEquals("1:02:05", MediaFormats.formatDuration(3725))
        assertEquals("59:59", MediaFormats.formatDuration(3599))
    }
}
