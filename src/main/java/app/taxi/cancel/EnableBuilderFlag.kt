package app.taxi.cancel

import d6.n0_2

/**
 * Function object that sets the builder's b to true and changes nothing else.
 */
data object EnableBuilderFlag : (n0_2) -> Unit {
    override fun invoke(
        builder: n0_2
    ) {
        builder.b = true
    }
}
