/*
 * Checks that AppTheme gives its content one palette through LocalAppColorPalette. When the
 * colours passed in change, the content recomposes with the new accent while the palette stays the
 * same object. Reading the palette with no AppTheme above it throws IllegalStateException.
 */
package app.theme.content

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import testsupport.createHostedComposeRule

/** AppTheme hands its content one palette and keeps it current as the settings' colours change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class AppThemeTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    /**
     * Accent fills two of the nine slots and every other slot is fixed, so two calls differ only
     * in accent.
     */
    private fun tokens(accent: Color) = ColorTokens(
        Color.Black, Color.White, Color.Gray, Color.White, accent, Color.White, Color.LightGray, Color.DarkGray, accent,
    )

    @Test
    fun newColorsReachTheContentThroughTheSamePalette() {
        // Snapshot state, so assigning it in runOnIdle makes the AppTheme call that reads it
        // recompose.
        var colors by mutableStateOf(tokens(Color.Red))
        val seen = mutableListOf<Pair<ColorTokens, Color>>()
        compose.setContent {
            AppTheme(colors) {
                val palette = LocalAppColorPalette.current
                // Each composition appends the palette object and the accent it held at that
                // moment, so first and last entries span the change from Red to Blue.
                seen += palette to palette.accent
            }
        }
        compose.runOnIdle { colors = tokens(Color.Blue) }
        compose.waitForIdle()
        assertEquals(Color.Red, seen.first().second)
        assertEquals(Color.Blue, seen.last().second)
        // Same instance before and after: the palette is updated in place, not replaced.
        assertSame(seen.first().first, seen.last().first)
    }

    @Test(expected = IllegalStateException::class)
    fun readingThePaletteOutsideAppThemeFails() {
        // With nothing providing LocalAppColorPalette, this read during composition must throw
        // IllegalStateException for the test to pass.
        compose.setContent { LocalAppColorPalette.current }
    }
}
