/*
 * A state reducer that advances the step index by one, counted from the captured state rather than
 * the reducer's input.
 */
package tormevan.app.ui.screens.tutorial

internal class NextStepReducer(
    private val state: TutorialViewModel.TutorialViewState,
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(it: TutorialViewModel.TutorialViewState) =
            it.copy(currentTutorialStepIndex = state.currentTutorialStepIndex + 1)
}
