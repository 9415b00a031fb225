package systembars

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The status bar's colour and icons, as the end-ride screen names it. */
@Composable
fun StatusBarColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)

/** The navigation bar keeps the system's look. */
@Composable
fun NavigationBarColor() {
}
