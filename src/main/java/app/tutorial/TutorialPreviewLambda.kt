package app.tutorial

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import app.slide.ScreenScope
import tormevan.app.ui.screens.tutorial.TutorialRoute

internal data object TutorialPreviewLambda : @Composable (ScreenScope, NavBackStackEntry) -> Unit {

    /**
     * Ignores all of its arguments and always renders TutorialRoute with its default view model.
     */
    @Composable
    override fun invoke(
        screenScope: ScreenScope,
        navBackStackEntry: NavBackStackEntry
    ) = TutorialRoute()
}
