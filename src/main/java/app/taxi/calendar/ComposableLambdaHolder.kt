package app.taxi.calendar

import d6.i_2
import g2.a_2
import g2.b_2
import h1.u_2
import kotlin.jvm.internal.Lambda
import z1.Composer

/** Top-level holder for Compose lambdas used by this screen. */
object ComposableLambdaHolder {
    /** Cached Compose lambda that shows the calendar screen. */
    @JvmField
    val contentLambda: a_2 =
        b_2.c(
            -897566054,
            ContentLambda,
            false
        )

    /**
     * Lambda arity 4 must match the four parameters of invoke below.
     */
    object ContentLambda : Lambda<Unit>(
        4
    ), (u_2, i_2, Composer, Int) -> Unit {
        override fun invoke(
            pv: u_2,
            bse: i_2,
            c: Composer,
            i: Int
        ) {
            // Only the composer is passed through; pv, bse and i are ignored.
            TaxiCalendarScreen(null, c, 0, 1)
        }
    }
}
