/*
 * Provides the app theme: a MaterialTheme whose Material colors are Unspecified, plus composition
 * locals for the ripple indication, text-selection colors, the app's ColorTokens and a
 * left-to-right layout direction, with the typography's body1 as the default text style. One
 * ColorTokens instance is remembered across recompositions and its fields are overwritten from the
 * colors argument on every recomposition, so LocalAppColorPalette keeps providing the same object
 * with refreshed fields.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.theme.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.ui.unit.LayoutDirection
/**
 * Nine colors in the constructor order primary, onPrimary, surface, background, accent, onAccent,
 * surfaceVariant, onSurfaceVariant, highlight, used when AppTheme gets no colors argument.
 */
internal val DefaultAppColors = ColorTokens(
        Color(4280402808L),
        Color(4294967295L),
        Color(4281545523L),
        Color(4280361249L),
        Color(4280402808L),
        Color(4294967295L),
        Color(4281611829L),
        Color(4294967295L),
        Color(4280402808L))

@Composable
internal fun AppTheme(colors: ColorTokens = DefaultAppColors, typography: Typography = FileFieldHolder.DefaultTypography, content: @Composable () -> Unit) {
    // The final Colors argument is the isLight flag, set to true; every color slot is
    // Color.Unspecified, so Material components get no concrete color from this theme.
    MaterialTheme(Colors(
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            true), typography) {
        // remember has no keys, so this copy is built from the first colors value only; the
        // assignments below keep its fields in step with later arguments.
        val rememberedColorPalette = remember {
            ColorTokens(colors.primary,
                colors.onPrimary, colors.surface, colors.background,
                colors.accent, colors.onAccent,
                colors.surfaceVariant,
                colors.onSurfaceVariant,
                colors.highlight)
        }

        rememberedColorPalette.primary = colors.primary
        rememberedColorPalette.onPrimary = colors.onPrimary
        rememberedColorPalette.surface = colors.surface
        rememberedColorPalette.background = colors.background
        rememberedColorPalette.accent = colors.accent
        rememberedColorPalette.onAccent = colors.onAccent
        rememberedColorPalette.surfaceVariant = colors.surfaceVariant
        rememberedColorPalette.onSurfaceVariant = colors.onSurfaceVariant
        rememberedColorPalette.highlight = colors.highlight

        val ripple = rememberRipple()
        val accent = colors.accent
        // Keyed on accent, so the selection colors are rebuilt only when the accent changes; the
        // selection background is the accent at 0.4 alpha.
        val rememberedTextSelectionColors = remember(accent) {
            TextSelectionColors(accent, accent.copy(alpha = 0.4f))
        }

        CompositionLocalProvider(LocalIndication provides ripple,
                LocalRippleTheme provides AppRippleTheme,
                LocalTextSelectionColors provides rememberedTextSelectionColors,
                LocalAppColorPalette provides rememberedColorPalette,
                LocalLayoutDirection provides LayoutDirection.Ltr) {
            ProvideTextStyle(typography.body1) { content() }
        }
    }
}
