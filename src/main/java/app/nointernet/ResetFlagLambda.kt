package app.nointernet

import d6.n0_2

internal object ResetFlagLambda : (n0_2) -> Unit {
    /**
     * Sets b to true on every call, whatever it held before.
     */
    override fun invoke(state: n0_2) {
        state.b = true
    }
}
