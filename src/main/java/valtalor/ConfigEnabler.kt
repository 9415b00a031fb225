package valtalor

import d6.n0_2

/**
 * Only sets b to true and leaves every other field unchanged.
 */
internal object ConfigEnabler : (n0_2) -> Unit {
    override fun invoke(it: n0_2) {
        it.b = true
    }
}
