package theme

import androidx.compose.ui.graphics.Color
import app.theme.content.ColorPalette

/** The wallet's auto top-up row colours, from the palette the other screens use. */
val ColorTitle = TitleColor
val ColorTextSecondary = TextSecondary
val ColorSwitchThumbOff = UncheckedThumbColor
val ColorSwitchTrackOff = UncheckedTrackColor

/** The wallet screen's balance and text colours. */
object WalletColors {
    val positiveBalance = ColorPalette.Accent
    val negativeBalance = Color(0xFFE53935)
    val descriptionText = ColorPalette.textSecondary
    val neutralText = ColorPalette.textSecondary
}
