/*
 * Reducer that applies both tutorial flags to the view state and ends loading, setting
 * not-available only when neither exists.
 */
package tormevan.app.ui.screens.tutorial

private class TutorialFlagsReducer(
    private val hasStartTutorial: Boolean,
    private val hasEndTutorial: Boolean,
    private val viewModel: TutorialViewModel,
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    /**
     * The next-button rule gets the new flags but the incoming state's steps, index and tab, e.g.
     * index 0 of 2 steps gives true.
     */
    override fun invoke(tutorialViewState: TutorialViewModel.TutorialViewState)
            = tutorialViewState.copy(
        isLoading = false,
        hasStartTutorial = hasStartTutorial,
        hasEndTutorial = hasEndTutorial,
        showNotAvailable = hasStartTutorial.not() && hasEndTutorial.not(),
        showNextButton = viewModel.hasNextStep(
            tutorialViewState.tutorialSteps,
            tutorialViewState.currentTutorialStepIndex,
            tutorialViewState.selectedTabIndex,
            hasStartTutorial,
            hasEndTutorial
        )
    )
}
