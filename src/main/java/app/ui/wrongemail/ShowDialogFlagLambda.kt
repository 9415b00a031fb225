package app.ui.wrongemail

import androidx.navigation.NavOptionsBuilder

object ShowDialogFlagLambda : Function1<NavOptionsBuilder, Unit> {
    /**
     * Only sets launchSingleTop to true; this lambda never clears it.
     */
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
