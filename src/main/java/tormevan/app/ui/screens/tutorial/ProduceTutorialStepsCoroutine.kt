/*
 * Keeps the tutorial view state in step with the loaded tutorials and the selected tab. Each time
 * either one changes, the step list is picked again and next-button visibility is recomputed.
 * Because collect suspends, this runs until the calling scope is cancelled.
 */
package tormevan.app.ui.screens.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.data.tutorial.Tutorials

internal suspend fun CoroutineScope.ProduceTutorialStepsCoroutine(
    viewModel: TutorialViewModel
) {
    // combine waits until both flows have emitted, and filterNotNull holds everything back until
    // tutorials are loaded.
    combine(viewModel.tutorialsState.filterNotNull(), viewModel.selectedTabState) { tutorials: Tutorials, tabIndex: Int ->
        viewModel.updateState(null) { state ->
            // The first tab shows its own steps when there are any, otherwise the default ones
            val steps = if (tabIndex == 0) {
                if (tutorials.firstTabSteps.isEmpty()) tutorials.defaultSteps else tutorials.firstTabSteps
            } else {
                tutorials.defaultSteps
            }
            // The current step index is kept as it is even when the step list changes, so the
            // condition is checked at that same index in the new list.
            val conditionMet = viewModel.evaluateStepCondition(
                steps,
                state.currentTutorialStepIndex,
                tabIndex,
                state.primaryCondition,
                state.secondaryCondition
            )
            state.copy(selectedTabIndex = tabIndex, tutorialSteps = steps, showNextButton = conditionMet)
        }
    }.collect()
}
