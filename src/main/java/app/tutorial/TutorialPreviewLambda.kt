package app.tutorial

import androidx.compose.runtime.Composer
import app.tutorial.TutorialRoute

internal data object TutorialPreviewLambda : Function4<b1.g0_2, d6.i_2, Composer, Int, Unit>{

    /**
     * Ignores all of its arguments and always renders TutorialRoute with null and fixed flags.
     */
    override fun invoke(
        screenScope: b1.g0_2,
        navBackStackEntry: d6.i_2,
        composer: Composer,
        int: Int
    ) = TutorialRoute(null, composer, 0, 1)
}
