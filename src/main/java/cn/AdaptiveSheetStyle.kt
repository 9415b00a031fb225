package cn

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import en.LocalColors
import p2.v_2
import x1.s_2

/**
 * Ripple theme whose color and alpha follow the sheet type.
 */
class AdaptiveSheetStyle(
    val type: SheetType
) : RippleTheme {

    /**
     * Alpha depends on the luminance of type.colors().b(true): above 0.5 selects s_2.b, otherwise
     * s_2.c.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        if (type.colors().b(true).value.luminance() > 0.5) s_2.b else s_2.c

    /**
     * This when has no else branch, so a new SheetType case needs a branch here.
     */
    @Composable
    override fun defaultColor(): Color =
        when (type) {
            SheetType.Default -> v_2.e
            SheetType.Secondary -> LocalColors.current.icon
            SheetType.Tertiary -> v_2.e
        }
}
