/*
 * Update function for the tutorial state that moves to the given step and recomputes whether the
 * next button shows for it. Unlike the reset, it takes the tab from the state itself.
 */
package tormevan.app.ui.screens.tutorial

import kotlin.jvm.internal.Lambda

internal class SelectStepUpdate(
    @JvmField val stepIndex: Int,
    @JvmField val viewModel: TutorialViewModel
) : Lambda<TutorialViewModel.TutorialViewState>(1), Function1<TutorialViewModel.TutorialViewState, TutorialViewModel.TutorialViewState> {

    /**
     * The step index is not range-checked here; it reaches evaluateStepCondition and the state
     * exactly as given.
     */
    override fun invoke(state: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        return state.copy(
            currentTutorialStepIndex = stepIndex,
            showNextButton = viewModel.evaluateStepCondition(
                state.tutorialSteps,
                stepIndex,
                state.selectedTabIndex,
                state.primaryCondition,
                state.secondaryCondition
            )
        )
    }
}
