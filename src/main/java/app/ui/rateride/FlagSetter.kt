package app.ui.rateride

import d6.n0_2

internal object FlagSetter : Function1<n0_2, Unit> {
    override fun invoke(state: n0_2) {
        // Only ever sets b to true and never clears it.
        state.b = true
    }
}
