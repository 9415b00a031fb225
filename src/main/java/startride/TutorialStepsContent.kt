/*
 * Renders the given tutorial steps through TutorialStepList when invoked from composition.
 */
package startride

import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.startride.TutorialStepList

class TutorialStepsContent(
    
        private val steps: List<TutorialStep>,
        private val changed: Int,
) 
{
    @Composable
    operator fun invoke() {
        TutorialStepList(steps = steps)
    }
}
