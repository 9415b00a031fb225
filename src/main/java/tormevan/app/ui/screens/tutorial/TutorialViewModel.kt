/*
 * Runs the tutorial screen: on creation it decodes the screen arguments from the saved state and
 * sends a OneSignal outcome, and when the state container starts it launches the tutorial fetch
 * and step production. Tab, pager, bottom and back actions become reducers passed to updateState
 * or navigation, and the next-button rule in hasNextStep is shared with the fetch result handler
 * and the flag reducers.
 */
package tormevan.app.ui.screens.tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import app.ui.base.Container
import json.JsonDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.data.localization.RiderAppRepositoryImpl
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.data.tutorial.Tutorials
import app.tutorial2.TutorialRepository
import app.usecases.NetworkRequestRunner
import app.flow.urlDecode
import app.tutorial2.getTutorials
import app.usecases.execute
import app.ui.navigation.NavigationCommand

class TutorialViewModel(
        val tutorialRepository: RiderAppRepositoryImpl,
        private val tutorialAnalytics: TutorialRepository,
        private val resourceProvider: NetworkRequestRunner,
        savedStateHandle: SavedStateHandle
) : BaseViewModel<TutorialViewModel.TutorialViewState>() {
    private val args : TutorialArgs

    init {
        // A missing argument throws at creation; the stored text is URL-decoded before Moshi
        // decodes it into TutorialArgs.
        val t = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        args = JsonDecoder.decode(Moshi.Builder(), TutorialArgs::class.java, t.urlDecode()) as TutorialArgs
        val c = args.controlFlow
        // Three known flows map to fixed outcome names; any other name is lowercased, e.g. FOO
        // gives foo_tutorial.
        val p = when {
            c == "RENTAL" -> "rent_tutorial"

            c == "TAXI" -> "ride_tutorial"

            c == "SHARING" -> "share_tutorial"

            else -> "${c.lowercase()}_tutorial"
        }

        OneSignal.sendOutcome(p)
    }

    data class TutorialViewState(
        val isLoading: Boolean = true,
        val selectedTabIndex: Int = 0,
        val tutorialSteps: List<TutorialStep> = emptyList(),
        val currentTutorialStepIndex: Int = 0,
        val hasStartTutorial: Boolean = false,
        val hasEndTutorial: Boolean = false,
        val showNotAvailable: Boolean = false,
        val showNextButton: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState {
        /** The tutorial flags under the names the step reducers read. */
        val primaryCondition get() = hasStartTutorial
        val secondaryCondition get() = hasEndTutorial
    }

    /**
     * Holds the tab last chosen through onTabSelected.
     */
    internal val selectedTabState = MutableStateFlow(0)
    /**
     * Null until the fetch succeeds, then set by getTutorialsCoroutine.
     */
    val tutorialsState = MutableStateFlow<Tutorials?>(
            null)
    fun hasNextStep(
            tutorialSteps: List<TutorialStep>,
            currentTutorialStepIndex: Int,
            selectedTabIndex: Int,
            hasStartTutorial: Boolean,
            hasEndTutorial: Boolean,
    ): Boolean {
        // && binds before ||: true while a later step exists, or on the first tab when both
        // tutorials exist. With 3 steps, index 1 gives true; index 2 on tab 0 with both gives
        // true; index 2 on tab 1 gives false.
        return currentTutorialStepIndex < tutorialSteps.size - 1 || selectedTabIndex == 0 && hasStartTutorial && hasEndTutorial
    }

    private suspend fun getTutorials() {
        resourceProvider.execute(
            scope = viewModelScope,
            request = { tutorialAnalytics.getTutorials(args.controlFlow) },
            onSuccess = { tutorials -> getTutorialsCoroutine(this, tutorials) },
        )
    }

    override val state: Container<TutorialViewState> =
            Container(viewModelScope, TutorialViewState()) { context ->
                CoroutineScope(context).launch { getTutorials() }
                // Both are launched in the context the container supplies, each as its own job.
                CoroutineScope(context).launch { ProduceTutorialStepsCoroutine(this@TutorialViewModel) }
            }

    /** The screen's state as the tutorial screen collects it. */
    fun hasNextStep() = state.state

    /** The next-button rule ([hasNextStep]) under the name the step reducers call. */
    fun evaluateStepCondition(
            tutorialSteps: List<TutorialStep>,
            currentTutorialStepIndex: Int,
            selectedTabIndex: Int,
            primaryCondition: Boolean,
            secondaryCondition: Boolean,
    ) = hasNextStep(tutorialSteps, currentTutorialStepIndex, selectedTabIndex, primaryCondition, secondaryCondition)

    /** A tab shows its steps from the first one. */
    fun onTabSelected(index: Int) {
        selectedTabState.value = index
        // The tab flow is set first, then the state is reduced with the index and this view model.
        updateState(null, ResetStepUpdate(index, this))
    }

    /** The pager's page becomes the current step. */
    fun onCurrentTutorialStepIndex(index: Int) = updateState(null, SelectStepUpdate(index, this))

    /** Next: the following step, or after the first tab's last step the second tab; otherwise the tutorial closes. */
    fun onBottomButtonClick() {
        // Decides from the current snapshot: e.g. 3 steps at index 0 with the button shown moves
        // to index 1; at index 2 it switches to tab 1.
        val current = state.state.value
        when {
            // With the next button hidden, the click acts as back and navigates up.
            !current.showNextButton -> onBackButtonClick()
            current.currentTutorialStepIndex < current.tutorialSteps.size - 1 -> updateState(null, NextStepReducer(current))
            else -> onTabSelected(1)
        }
    }

    /**
     * Sends NavigateUp through the base class's dispatcher.
     */
    fun onBackButtonClick() = dispatcher.navigate(NavigationCommand.NavigateUp)
}
