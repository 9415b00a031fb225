@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Ripples in [color], pressed at [alpha]: the buttons over the camera's picture. */
class AppRippleTheme(private val color: Color, private val alpha: Float) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = color

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(alpha, alpha, alpha, alpha)
}
