package theme

/** The colour tokens that AppTheme provides, under the name the car list reads. */
val LocalAppColorPalette get() = app.theme.content.LocalAppColorPalette
