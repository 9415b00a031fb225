/*
 * Supplies the ripple colour and alpha by reading the accent from LocalAppColorPalette at
 * composition time, so ripples follow whatever palette the enclosing composition provides.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.theme.content

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Ripples in the app's accent colour, at Material's light-theme alphas. */

internal object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = LocalAppColorPalette.current.accent

    /**
     * lightTheme is fixed at true, so Material's dark-theme alphas are never chosen, whatever the
     * palette.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(LocalAppColorPalette.current.accent, lightTheme = true)
}
