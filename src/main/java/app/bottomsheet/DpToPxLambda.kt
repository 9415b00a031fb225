/*
 * Converts the stored Dp to pixels with the given density; the Float argument is ignored.
 */
package app.bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpToPxLambda(private val dp: Dp) : (Density, Float) -> Float {
    override fun invoke(density: Density, value: Float): Float {
        return with(density) { dp.toPx() }
    }
}
