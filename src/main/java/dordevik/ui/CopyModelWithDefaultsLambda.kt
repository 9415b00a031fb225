package dordevik.ui

import s8.b_2

object CopyModelWithDefaultsLambda : (ConsentState, b_2<Unit>) -> ConsentState {

    // Keeps every property except the fourth, which takes the given result.
    override fun invoke(state: ConsentState, result: b_2<Unit>): ConsentState {
        // Components 1, 2, 3 and 5 are passed back unchanged; only the fourth is replaced.
        return state.copy(state.component1(), state.component2(), state.component3(), result, state.component5())
    }
}
