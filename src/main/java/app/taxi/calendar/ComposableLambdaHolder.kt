package app.taxi.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/** Top-level holder for Compose lambdas used by this screen. */
object ComposableLambdaHolder {
    /** Cached Compose lambda that shows the calendar screen. */
    @JvmField
    val contentLambda: ComposableLambda =
        composableLambdaInstance(
            -897566054,
            false,
            ContentLambda
        )

    /**
     * The two parameters of a navigation destination's content, as invoke below takes them.
     */
    object ContentLambda : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
        @Composable
        override fun invoke(
            pv: AnimatedContentScope,
            bse: NavBackStackEntry
        ) {
            // Neither pv nor bse is used.
            TaxiCalendarScreen()
        }
    }
}
