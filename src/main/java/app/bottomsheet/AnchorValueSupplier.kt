package app.bottomsheet

class AnchorValueSupplier<T>(private val state: AnchoredDraggableState<T>) : Function0<T> {

    override fun invoke(): T {
        // A pending target wins; otherwise the target is computed from the offset, if there is one.
        val target = state.animationTarget.value
        if (target != null) {
            return target
        }
        val rawOffset = state.rawOffset.value
        return if (rawOffset != null) {
            // Zero velocity: the target comes from the offset position alone, relative to
            // currentValue.
            state.computeTarget(rawOffset, 0f, state.currentValue)
        } else {
            // With no offset yet, the settled value is returned.
            state.currentValue
        }
    }
}
