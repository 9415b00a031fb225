package app.theme.content

/** The colour tokens that AppTheme provides; the same local as LocalAppColorPalette. */
internal val LocalAppColors get() = LocalAppColorPalette
