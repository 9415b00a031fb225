package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.content.ColorPalette

/** The side menu's colours: its background, the accent of its free-rides button and the text on it. */
class AtomColors(
    val menuBackground: Color = Color(0xFFFFFFFF),
    val accent: Color = ColorPalette.Accent,
    val onAccent: Color = Color(0xFFFFFFFF),
    val secondaryText: Color = ColorPalette.textSecondary,
)

val LocalAtomColors = staticCompositionLocalOf { AtomColors() }
