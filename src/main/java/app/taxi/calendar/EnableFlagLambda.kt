package app.taxi.calendar

import d6.n0_2
import kotlin.jvm.internal.Lambda

/** Sets flag b on the given options to true. */
object EnableFlagLambda : Lambda<Unit>(1),
    (n0_2) -> Unit {
    override fun invoke(p: n0_2) {
        // Always writes true and never clears b, whatever it held before.
        p.b = true
    }
}
