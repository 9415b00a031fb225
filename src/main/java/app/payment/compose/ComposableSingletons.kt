package app.payment.compose

import app.slide.g0_2
import d6.i_2
import g2.b_2
import kotlin.jvm.internal.Lambda
import z1.Composer
import z1.a0_2

internal object ComposableSingletons {

    /**
     * A single shared instance is wrapped once here, so every use of this property gets the same
     * lambda object.
     */
    val errorBannerLambda = b_2.c(
        -2143581737,
        ErrorBannerLambda.instance,
        false
    )

    class ErrorBannerLambda : Lambda<Unit>(4),
        (g0_2, i_2, Composer, Int) -> Unit {
        companion object {
            val instance = ErrorBannerLambda()
        }
        override fun invoke(scope: g0_2, backStackEntry: i_2, composer: Composer, changed: Int, ) {
            val traceMarker = a0_2.a_6
        }
    }

}
