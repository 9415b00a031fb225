package app.theme.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Reads the theme's values inside AppTheme { }, as MaterialTheme.colors does for Material's theme. */
object AppTheme {
    /** The colour tokens the enclosing AppTheme provides. */
    val colors: ColorTokens
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColorPalette.current
}
