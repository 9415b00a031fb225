package dordevik.ui

object CopyModelResetLambda : (ConsentState) -> ConsentState {

    // Keeps every property except the fifth, which is cleared.
    override fun invoke(state: ConsentState): ConsentState {
        // Only the fifth property becomes null; the other four stay as they were.
        return state.copy(state.component1(), state.component2(), state.component3(), state.component4(), null)
    }
}
