package app.payment

/** Invokes the supplied callback with the held state. */
class ButtonTapAction(
    val onInvoke: (TapState) -> Unit,
    val state: TapState,
) : Function0<Unit> {
    /**
     * Lets the held state be passed wherever a no-argument callback is expected.
     */
    override fun invoke() = onInvoke(state)
}
