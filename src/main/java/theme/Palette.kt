package theme

import androidx.compose.ui.graphics.Color
import app.theme.content.ColorPalette

/** The colours the ride history list reads, from the app's colour palette. */
object Palette {
    val textPrimary = ColorPalette.textPrimary
    val divider = ColorPalette.divider
    @get:JvmName("getTextPrimaryAlias")
    val TextPrimary = ColorPalette.textPrimary
    val Red = Color(0xFFE53935)
    val Gray = ColorPalette.inactive
    val LightGray = ColorPalette.secondaryBackground
}
