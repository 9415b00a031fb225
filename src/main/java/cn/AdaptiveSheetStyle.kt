@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package cn

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import en.LocalColors

/**
 * Ripple theme whose color and alpha follow the sheet type.
 */
class AdaptiveSheetStyle(
    val type: SheetType
) : RippleTheme {

    /**
     * Alpha depends on the luminance of the enabled content colour: above 0.5 selects the light
     * theme's high-contrast alpha, otherwise its low-contrast alpha.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(type.colors().contentColor(true).value, lightTheme = true)

    /**
     * This when has no else branch, so a new SheetType case needs a branch here.
     */
    @Composable
    override fun defaultColor(): Color =
        when (type) {
            SheetType.Default -> Color.White
            SheetType.Secondary -> LocalColors.current.icon
            SheetType.Tertiary -> Color.White
        }
}
