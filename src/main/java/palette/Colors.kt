package palette

import app.theme.content.ColorPalette

/** The top-up options' colours: an unselected card's and the text's. */
val InactiveColor = ColorPalette.inactive
val TextColor = ColorPalette.textPrimary
