package app.taxi.calendar

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

/** Sets flag b on the given options to true. */
object EnableFlagLambda : Lambda<Unit>(1),
    (NavOptionsBuilder) -> Unit {
    override fun invoke(p: NavOptionsBuilder) {
        // Always writes true and never clears b, whatever it held before.
        p.launchSingleTop = true
    }
}
