package en

import androidx.compose.material.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.content.FileFieldHolder
import app.theme.content.LocalAppColorPalette

/** The colour tokens that AppTheme provides; the same local as LocalAppColorPalette. */
internal val LocalColors get() = LocalAppColorPalette

/** The app's type scale, for sheets drawn outside a MaterialTheme. */
val LocalTypography = staticCompositionLocalOf<Typography> { FileFieldHolder.DefaultTypography }
