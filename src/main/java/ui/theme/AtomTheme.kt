/*
 * Supplies a fifteen-color palette to composables through a static composition local and wraps the
 * app theme with it. Calling AtomTheme first provides the palette, which falls back to the fixed
 * default colors, and then applies AppTheme with the given color tokens around the content.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.content.AppTheme
import app.theme.content.ColorTokens

object AtomTheme {

    /**
     * Because this is a static local, providing a different object would recompose the whole
     * subtree; ProvideAtomColors avoids that by always providing one remembered instance.
     */
    val LocalAtomColorPalette = staticCompositionLocalOf(PaletteNotProvided)

    /**
     * Colors are written as packed 32-bit ARGB longs; color02, color05, color06, color08, color09
     * and color15 share one value.
     */
    val DefaultAtomColorPalette = AtomColorPalette(
        color01 = Color(4281545523L),
        color02 = Color(4280402808L),
        color03 = Color.White,
        color04 = Color(4278220544L),
        color05 = Color(4280402808L),
        color06 = Color(4280402808L),
        color07 = Color.White,
        color08 = Color(4280402808L),
        color09 = Color(4280402808L),
        color10 = Color.White,
        color11 = Color(4280361249L),
        color12 = Color.White,
        color13 = Color(4289177511L),
        color14 = Color(4294657863L),
        color15 = Color(4280402808L),
    )

    @Composable
    fun ProvideAtomColors(
        palette: AtomColorPalette,
        content: @Composable () -> Unit,
    ) {
        // A copy of the first palette is kept for the life of this composition. Later palettes only
        // have their colors copied into it, so the provided object never changes.
        val rememberedPalette = remember {
            AtomColorPalette(
                color01 = palette.color01,
                color02 = palette.color02,
                color03 = palette.color03,
                color04 = palette.color04,
                color05 = palette.color05,
                color06 = palette.color06,
                color07 = palette.color07,
                color08 = palette.color08,
                color09 = palette.color09,
                color10 = palette.color10,
                color11 = palette.color11,
                color12 = palette.color12,
                color13 = palette.color13,
                color14 = palette.color14,
                color15 = palette.color15,
            )
        }
        // Copy the current colors into the remembered palette so that readers recompose
        with(rememberedPalette) {
            // On the first composition these writes repeat the values the remembered copy was just
            // built with.
            color01 = palette.color01
            color02 = palette.color02
            color03 = palette.color03
            color04 = palette.color04
            color05 = palette.color05
            color06 = palette.color06
            color07 = palette.color07
            color08 = palette.color08
            color09 = palette.color09
            color10 = palette.color10
            color11 = palette.color11
            color12 = palette.color12
            color13 = palette.color13
            color14 = palette.color14
            color15 = palette.color15
        }

        CompositionLocalProvider(LocalAtomColorPalette provides rememberedPalette, content = content)
    }

    @Composable
    operator fun invoke(
        colors: ColorTokens,
        palette: AtomColorPalette = DefaultAtomColorPalette,
        content: @Composable () -> Unit,
    ) {
        // ProvideAtomColors wraps AppTheme, so everything inside AppTheme, content included, can
        // read the palette.
        ProvideAtomColors(palette) {
            AppTheme(colors) { content() }
        }
    }
}


/**
 * Default factory for the local: reading the palette with no ProvideAtomColors above it throws
 * IllegalStateException through error().
 */
private object PaletteNotProvided : () -> AtomColorPalette {
    override fun invoke(): AtomColorPalette =
        error("No AtomColorPalette provided")
}
