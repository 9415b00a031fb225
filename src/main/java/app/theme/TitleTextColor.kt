/*
 * Re-exports the palette's title text colour, which is the primary text colour, as a top-level
 * value.
 */
package app.theme

import app.theme.content.ColorPalette

val TitleTextColor = ColorPalette.titleText
