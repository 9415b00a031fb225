package app.ui.theme

import app.theme.content.ColorPalette

/** Colours of the country picker's search field. */
val SearchFieldBackground = ColorPalette.divider
val TextHint = ColorPalette.inactive
