package theme

import app.theme.content.ColorPalette

/** The colours the ride history list reads, from the app's colour palette. */
object Palette {
    val textPrimary = ColorPalette.textPrimary
    val divider = ColorPalette.divider
}
