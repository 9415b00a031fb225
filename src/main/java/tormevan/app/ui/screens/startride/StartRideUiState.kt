/*
 * Models the two states the start-ride screen draws: loading, or a list of tutorial steps.
 */
package tormevan.app.ui.screens.startride

import tormevan.app.data.tutorial.TutorialStep

/**
 * UI state for StartRide screen.
 */
sealed interface StartRideUiState {

    object Loading : StartRideUiState

    data class Success(
        val tutorialSteps: List<TutorialStep> = emptyList()
    ) : StartRideUiState
}
