package app.ui.theme

import app.theme.content.ColorPalette

/** Colours of the add-on info screen. */
val TitleTextColor = ColorPalette.title
val BodyTextColor = ColorPalette.bodyText
val DividerColor = ColorPalette.divider
