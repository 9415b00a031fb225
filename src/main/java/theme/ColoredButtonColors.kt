package theme

import app.theme.content.ColorPalette

/** The text colours of the schedule choices: an active choice reads as plain text. */
object ColoredButtonColors {
    val TextButtonActive = ColorPalette.textPrimary
}
