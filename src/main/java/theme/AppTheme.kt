package theme

import androidx.compose.ui.unit.dp
import app.theme.content.LocalAppColorPalette

/** Sizes of list rows, and the colour tokens that AppTheme provides. */
object AppTheme {
    val rowHeight = 56.dp
    val rowHorizontalPadding = 16.dp
    internal val LocalColors get() = LocalAppColorPalette
}
