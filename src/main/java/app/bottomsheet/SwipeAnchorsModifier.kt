/*
 * Layout modifier that measures its child with the incoming constraints and places it unchanged at
 * the origin. It also reports density changes and every new size to two callbacks. onRemeasured
 * runs after measuring, so in one pass the density is reported before the size.
 */
package app.bottomsheet

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal class SwipeAnchorsModifier(
    private val updateDensity: (Density) -> Unit,
    private val onSizeChanged: (size: IntSize) -> Unit
) : InspectorValueInfo(NoInspectorInfo), LayoutModifier, OnRemeasuredModifier {
    /**
     * Starts at -1, which no real density matches, so the first measure always reports.
     */
    private var lastDensity: Float = -1f
    private var lastFontScale: Float = -1f

    override fun onRemeasured(size: IntSize) {
        onSizeChanged(size)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The callback fires only when density or font scale changes, for example when the font
        // scale goes from 1.0 to 1.3, not on every pass.
        if (density != lastDensity || fontScale != lastFontScale) {
            updateDensity(Density(density, fontScale))
            lastDensity = density
            lastFontScale = fontScale
        }
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    override fun toString(): String {
        return "SwipeAnchorsModifierImpl(updateDensity=$updateDensity, onSizeChanged=$onSizeChanged)"
    }
}
