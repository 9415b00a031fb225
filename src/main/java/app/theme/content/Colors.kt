/*
 * Top-level copies of ColorPalette entries, for code that reads colours as package values; each
 * reads its entry once, at initialization.
 */
package app.theme.content

val AccentColor = ColorPalette.Accent
val TextPrimary = ColorPalette.textPrimary
val TextColor = ColorPalette.text
val PrimaryTextColor = ColorPalette.primaryText
val DefaultTextColor = ColorPalette.text
val SecondaryTextColor = ColorPalette.secondaryText
val DescriptionTextColor = ColorPalette.descriptionText
/**
 * Placeholders take the inactive grey, which is lighter than the secondary text grey.
 */
val PlaceholderTextColor = ColorPalette.inactive
val DividerColor = ColorPalette.divider
val CardBackgroundColor = ColorPalette.cardBackground
val IconBackground = ColorPalette.secondaryBackground
val IconPrimary = ColorPalette.iconColor
