package app.logout

import d6.n0_2

/**
 * Only sets b to true and leaves everything else unchanged.
 */
object DialogPropertiesInit : (n0_2) -> Unit {
    override fun invoke(state: n0_2) {
        state.b = true
    }
}
