/*
 * Keeps one shared composable lambda, created once under a fixed key and not tracked, that takes a
 * g0_2 scope, an i_2 entry, the Composer and change flags.
 */
package app.payment.compose

import androidx.compose.animation.AnimatedContentScope as g0_2
import androidx.navigation.NavBackStackEntry as i_2
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

internal object ComposableSingletons {

    val errorBannerLambda = composableLambdaInstance(
        -2143581737,
        false,
        ErrorBannerLambda.instance
    )

    class ErrorBannerLambda : Lambda<Unit>(4),
        (g0_2, i_2, Composer, Int) -> Unit {
        companion object {
            /**
             * errorBannerLambda wraps this one shared instance.
             */
            val instance = ErrorBannerLambda()
        }
        override fun invoke(scope: g0_2, backStackEntry: i_2, composer: Composer, changed: Int, ) {
        }
    }

}
