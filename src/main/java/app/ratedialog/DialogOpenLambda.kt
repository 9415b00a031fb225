package app.ratedialog

import d6.n0_2

/**
 * Stateless singleton, so one function instance is shared by all callers.
 */
private object DialogOpenLambda : (n0_2) -> Unit {
    override fun invoke(state: n0_2) {
        state.b = true
    }
}
