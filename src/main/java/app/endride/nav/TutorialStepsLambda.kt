/*
 * Wraps a TutorialStepList call as a no-argument composable function object, rendering the stored
 * steps each time it is invoked.
 */
package app.endride.nav

import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.endride.TutorialStepList

class TutorialStepsLambda(
    private val changed: Int,
    private val steps: List<TutorialStep>,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        TutorialStepList(list = steps)
    }
}
