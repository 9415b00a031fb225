/*
 * Stores the fetched tutorials, then ends loading in the view state; firstTabSteps and
 * defaultSteps being non-empty give the two tutorial flags.
 */
package tormevan.app.ui.screens.tutorial

import tormevan.app.data.tutorial.Tutorials

suspend fun getTutorialsCoroutine(viewModel: TutorialViewModel, it: Tutorials) {
    viewModel.tutorialsState.value = it
    val startExists = it.firstTabSteps.isNotEmpty()
    val endExists = it.defaultSteps.isNotEmpty()

    // Inside the block, it is the current view state, shadowing the tutorials; showNextButton uses
    // its steps, index and tab with the new flags.
    viewModel.updateState(null) {
        it.copy(
            isLoading = false,
            hasStartTutorial = startExists,
            hasEndTutorial = endExists,
            showNotAvailable = startExists.not() && endExists.not(),
            showNextButton =
            viewModel.hasNextStep(
                it.tutorialSteps,
                it.currentTutorialStepIndex,
                it.selectedTabIndex,
                startExists,
                endExists,
            ),
        )
    }
}
