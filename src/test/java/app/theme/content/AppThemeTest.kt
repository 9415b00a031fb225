package app.theme.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppTheme hands its content one palette and keeps it current as the settings' colours change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class AppThemeTest {
    /** The host activity of the compose rule, which this manifest does not declare. */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val host = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(host)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun tokens(accent: Color) = ColorTokens(
        Color.Black, Color.White, Color.Gray, Color.White, accent, Color.White, Color.LightGray, Color.DarkGray, accent,
    )

    @Test
    fun newColorsReachTheContentThroughTheSamePalette() {
        var colors by mutableStateOf(tokens(Color.Red))
        val seen = mutableListOf<Pair<ColorTokens, Color>>()
        compose.setContent {
            AppTheme(colors) {
                val palette = LocalAppColorPalette.current
                seen += palette to palette.accent
            }
        }
        compose.runOnIdle { colors = tokens(Color.Blue) }
        compose.waitForIdle()
        assertEquals(Color.Red, seen.first().second)
        assertEquals(Color.Blue, seen.last().second)
        assertSame(seen.first().first, seen.last().first)
    }

    @Test(expected = IllegalStateException::class)
    fun readingThePaletteOutsideAppThemeFails() {
        compose.setContent { LocalAppColorPalette.current }
    }
}
