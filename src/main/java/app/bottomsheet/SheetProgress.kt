/*
 * Gives the fraction of the way the sheet offset has moved from its current anchor toward its
 * target anchor.
 */
package app.bottomsheet

import kotlin.math.abs

class SheetProgress(private val state: SheetAnchorsState<Any>) : () -> Float {

    override fun invoke(): Float {
        val currentAnchor = state.anchors[state.currentValue] ?: 0f
        val targetAnchor = state.anchors[state.targetValue] ?: 0f
        val distance = targetAnchor - currentAnchor
        return if (abs(distance) > 1.0E-6f) {
            // For anchors 0 and 400 with offset 100, this gives 0.25.
            val progress = (state.offset - currentAnchor) / distance
            if (progress < 1.0E-6f) 0.0f else if (progress > 0.999999f) 1.0f else progress
        } else {
            1.0f
        }
    }
}
