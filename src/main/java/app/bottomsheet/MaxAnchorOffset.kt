package app.bottomsheet

/**
 * Anchors are read on each call, so later anchor changes are picked up.
 */
class MaxAnchorOffset(private val state: SheetAnchorsState<Any>) : () -> Float {
    // Largest anchor position, or +infinity when no anchors are set
    override fun invoke(): Float {
        return state.anchors.maxOfOrNull { it.value } ?: Float.POSITIVE_INFINITY
    }
}
