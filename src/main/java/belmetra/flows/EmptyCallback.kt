package belmetra.flows

/** Callback that does nothing. */
object EmptyCallback : () -> Unit {
    /**
     * Shared single instance; does nothing when invoked.
     */
    override operator fun invoke() { }
}
