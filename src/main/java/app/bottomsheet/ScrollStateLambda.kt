/*
 * Reads the current value of the holder's swipeable state on each call.
 */
package app.bottomsheet

internal class ScrollStateLambda(
    private val state: SwipeableHolder,
) : () -> Any? {
    override fun invoke(): Any? {
        return state.swipeableState.currentValue
    }
}
