package home

import d6.m0_2
import d6.n0_2

/**
 * Sets up the options for the "rootGraph" route, then sets b to true.
 */
internal object RootGraphNavOptions : Function1<n0_2, Unit> {
    override fun invoke(state: n0_2) {
        state.a(m0_2.j, "rootGraph")
        state.b = true
    }
}
