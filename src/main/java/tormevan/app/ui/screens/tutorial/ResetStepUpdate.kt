/*
 * Update function for the tutorial state that returns to step 0 and recomputes whether the next
 * button shows. The stored index is passed in the tab position. Other fields, including the step
 * list, are copied unchanged.
 */
package tormevan.app.ui.screens.tutorial

import kotlin.jvm.internal.Lambda

internal class ResetStepUpdate(
    @JvmField val index: Int,
    @JvmField val viewModel: TutorialViewModel
) : Lambda<TutorialViewModel.TutorialViewState>(1), Function1<TutorialViewModel.TutorialViewState, TutorialViewModel.TutorialViewState> {

    // Goes back to the first step; the tab index only feeds the condition check
    override fun invoke(state: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        return state.copy(
            currentTutorialStepIndex = 0,
            showNextButton = viewModel.evaluateStepCondition(
                state.tutorialSteps,
                0,
                index,
                state.primaryCondition,
                state.secondaryCondition
            )
        )
    }
}
