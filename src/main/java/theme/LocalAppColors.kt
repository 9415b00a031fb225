package theme

import app.theme.content.LocalAppColorPalette

/** The colour tokens that AppTheme provides; the same local as LocalAppColorPalette. */
internal val LocalAppColors get() = LocalAppColorPalette
