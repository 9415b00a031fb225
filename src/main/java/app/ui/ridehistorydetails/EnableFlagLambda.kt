package app.ui.ridehistorydetails

import d6.n0_2

/**
 * Sets b to true on the object passed in.
 */
private object EnableFlagLambda : (n0_2) -> Unit {
    override fun invoke(it: n0_2) {
        it.b = true
    }
}
