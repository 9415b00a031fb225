/*
 * The tutorial is either still loading or loaded with its steps, and the step list defaults to
 * empty.
 */
package tormevan.app.ui.screens.endride

import tormevan.app.data.tutorial.TutorialStep

sealed interface TutorialState {
    object Loading : TutorialState
    data class Success(
        val tutorialSteps: List<TutorialStep> = listOf(),
    ) : TutorialState
}
