package app.bottomsheet

internal suspend inline fun <T> SwipeableStateSync(
    target: T,
    anchoredState: SwipeableState<T>
) {
    // Already at the target, it returns at once without collecting, so nothing suspends.
    if (target != anchoredState.currentValue) {
        // The collector moves the state to the target using the state's animation spec.
        val state = swipableState(target, anchoredState, anchoredState.animationSpec)
        anchoredState.flow.collect(state)
    }
}
