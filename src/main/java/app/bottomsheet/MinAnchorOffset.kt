package app.bottomsheet

/**
 * Anchors are read on each call, so later anchor changes are picked up.
 */
class MinAnchorOffset(private val state: SheetAnchorsState<Any>) : () -> Float {
    // Smallest anchor position, or -infinity when no anchors are set
    override fun invoke(): Float {
        return state.anchors.minOfOrNull { it.value } ?: Float.NEGATIVE_INFINITY
    }
}
