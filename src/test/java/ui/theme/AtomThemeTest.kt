/*
 * Composes AtomTheme from one snapshot state holding a colour-token set and an AtomColorPalette.
 * Each time the content composes, it records what it reads from both composition locals. Both
 * parts are then swapped for blue versions. The first recorded pass must show red and the last
 * blue. The identity checks require the same palette objects before and after, so the provided
 * palettes must change their colours in place and not be replaced.
 */
package ui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.theme.content.ColorTokens
import app.theme.content.LocalAppColorPalette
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

/** AtomTheme { }, which the app's root wraps its screens in, hands them both palettes and keeps them current. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AtomThemeTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    /**
     * Only the accent varies between calls, so any colour change the screens see through
     * app.accent comes from it.
     */
    private fun tokens(accent: Color) = ColorTokens(
        Color.Black, Color.White, Color.Gray, Color.White, accent, Color.White, Color.LightGray, Color.DarkGray, accent,
    )

    /**
     * Only brand varies between calls, which lets addBalanceBackground show the switch from red to
     * blue.
     */
    private fun palette(brand: Color) = AtomColorPalette(
        Color.Black, brand, Color.White, Color.Green, brand, brand, Color.White, brand, brand, Color.White,
        Color.Gray, Color.White, Color.LightGray, Color.Red, brand,
    )

    @Test
    fun settingsColoursReachTheScreensThroughTheSamePalettes() {
        var theme by mutableStateOf(tokens(Color.Red) to palette(Color.Red))
        val seen = mutableListOf<List<Any>>()
        compose.setContent {
            AtomTheme(theme.first, theme.second) {
                val atom = AtomTheme.LocalAtomColorPalette.current
                val app = LocalAppColorPalette.current
                // Indexes 0 and 2 hold the palette objects, and 1 and 3 hold one colour from each;
                // the assertions read these positions.
                seen += listOf(atom, atom.addBalanceBackground, app, app.accent)
            }
        }
        // Both parts change in a single state write; waitForIdle lets recomposition finish before
        // the list is read.
        compose.runOnIdle { theme = tokens(Color.Blue) to palette(Color.Blue) }
        compose.waitForIdle()
        assertEquals(listOf(Color.Red, Color.Red), listOf(seen.first()[1], seen.first()[3]))
        assertEquals(listOf(Color.Blue, Color.Blue), listOf(seen.last()[1], seen.last()[3]))
        // The palette object seen after the change must be the very one seen before it.
        assertSame(seen.first()[0], seen.last()[0])
        assertSame(seen.first()[2], seen.last()[2])
    }
}
