package app.ui.changelanguage

import d6.n0_2

/**
 * Stateless singleton; every call sets b to true on the given state.
 */
private object SetTrueLambda : (n0_2) -> Unit {
    override fun invoke(state: n0_2) {
        state.b = true
    }
}
