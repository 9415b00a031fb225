package theme

import app.theme.content.ColorPalette

/** Text colours of the ride, rental and history screens, under the names those screens use. */
val TextPrimaryColor = ColorPalette.textPrimary
val TextSecondaryColor = ColorPalette.textSecondary
val TitleTextColor = ColorPalette.title
val PrimaryText = ColorPalette.textPrimary
val SecondaryText = ColorPalette.textSecondary
