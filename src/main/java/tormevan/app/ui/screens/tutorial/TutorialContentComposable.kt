package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import common.rememberImageResource
import app.localization.Localization
import tormevan.app.data.tutorial.TutorialStep

/**
 * This sets contentFillsSpace during composition: true when maxHeight is at most contentSize + 1, e.g.
 * 400 against 399.5 gives true.
 */
internal fun tutorialBoxContent(
    contentFillsSpace: MutableState<Boolean>,
    contentSize: Float,
    localization: Localization,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    tutorialSteps: List<TutorialStep>,
    currentTutorialStepIndex: Int,
    onStepChange: (Int) -> Unit,
    selectedTabIndex: Int,
    onTabChange: (Int) -> Unit,
    showNotAvailable: Boolean,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // The available size is at most the content size plus one
    contentFillsSpace.value = maxHeight.value.compareTo(contentSize + 1) <= 0
    Column(modifier = Modifier.fillMaxSize()) {
        val howToRide = rememberImageResource(localization, "how.to.ride")
        val howToPark = rememberImageResource(localization, "how.to.park")
        val placeholder = rememberImageResource(localization, "tutorial.placeholder.text")
        val howToRideText = howToRide.value
        val howToParkText = howToPark.value
        val placeholderText = placeholder.value
        // Arguments are positional: the placeholder text sits between tutorialSteps and the tab
        // index, and the step index is the pager's page, so this order must match TutorialSection.
        TutorialSection(
            this,
            howToRideText,
            howToParkText,
            hasStartTutorial,
            hasEndTutorial,
            tutorialSteps,
            placeholderText,
            selectedTabIndex,
            onTabChange,
            currentTutorialStepIndex,
            onStepChange,
            showNotAvailable,
        )
    }
}
