package app.tutorial

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import app.tutorial.TutorialRoute

internal data object TutorialPreviewLambda : Function4<b1.g0_2, NavBackStackEntry, Composer, Int, Unit>{

    /**
     * Ignores all of its arguments and always renders TutorialRoute with null and fixed flags.
     */
    override fun invoke(
        screenScope: b1.g0_2,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) = TutorialRoute(null, composer, 0, 1)
}
