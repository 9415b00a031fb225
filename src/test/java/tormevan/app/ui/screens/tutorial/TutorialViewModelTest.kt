package tormevan.app.ui.screens.tutorial

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.urlEncode
import app.tutorial2.TutorialApi
import app.tutorial2.TutorialRepository
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import dunaroll.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.registerRider
import testsupport.shows
import testsupport.waitFor

/** From the start: the sharing map's "How to ride" opens tutorialRoute, which shows the flow's tutorials; with both tabs filled the next button shows. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class TutorialRouteTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun theSharingTutorialsLoadWithBothTabs() {
        val activity = started.openOnHome("+15550122", "dev-22", "fay@riders.example", "Fay Lund")
        // The safe calls give null until the sharing map and its binding exist, and comparing to
        // true keeps the wait going until then.
        waitFor { started.sharingMap(activity)?.binding?.howItWorksCard?.isShown == true }
        started.sharingMap(activity)!!.binding.howItWorksCard.performClick()
        waitFor { started.route() == "tutorialRoute/{argumentPlaceholder}" }
        val model = started.model(TutorialViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!

        // Robolectric draws no frame, so each poll measures and lays out the screens itself before
        // looking for the first step's title.
        waitFor { screens.measureAndLayoutForTest(); screens.shows("Find a vehicle") }
        val state = model.state.state.value
        assertEquals(listOf("Find a vehicle", "Ride"), model.tutorialsState.value!!.firstTabSteps.map { it.title })
        assertTrue(state.hasStartTutorial && state.hasEndTutorial)
        assertTrue(state.showNextButton)
        assertFalse(state.showNotAvailable)
    }
}

/** The tutorial screen's steps: next walks the first tab's steps, then opens the second tab at its first step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun nextWalksTheStepsThenOpensTheSecondTab() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550122", "dev-22", "fay@riders.example", "Fay Lund")
        val logout = LogoutUseCase(users, navigator)
        // The SavedStateHandle holds the route argument as URL-encoded JSON that selects the
        // SHARING control flow, as the navigator would pass it.
        val model = TutorialViewModel(
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            TutorialRepository(retrofit.create(TutorialApi::class.java), logout, Dispatchers.IO),
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            SavedStateHandle(mapOf("argumentPlaceholder" to "{\"controlFlow\":\"SHARING\"}".urlEncode())),
        )
        // An idle collector keeps the state flow subscribed in the model's own scope, so the
        // values read below follow the model's updates.
        model.viewModelScope.launch { model.state.state.collect {} }

        assertEquals(listOf("Find a vehicle", "Ride"), awaitState(model) { it.tutorialSteps.size == 2 }.tutorialSteps.map { it.title })
        // The first tab has two steps, so the first press moves the step index from 0 to 1 within
        // that tab.
        model.onBottomButtonClick()
        assertEquals(1, awaitState(model) { it.currentTutorialStepIndex == 1 }.currentTutorialStepIndex)
        // On the first tab's last step (index 1), next switches to tab 1, shows its defaultSteps
        // and resets the step index to 0.
        model.onBottomButtonClick()
        val second = awaitState(model) { it.selectedTabIndex == 1 }
        assertEquals(model.tutorialsState.value!!.defaultSteps, second.tutorialSteps)
        assertEquals(0, second.currentTutorialStepIndex)
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 50 ms, for about five
     * seconds in all. It returns the latest state even if done never held, so the caller's
     * assertion reports the mismatch.
     */
    private fun awaitState(model: TutorialViewModel, done: (TutorialViewModel.TutorialViewState) -> Boolean): TutorialViewModel.TutorialViewState {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(model.state.state.value)) break
            Thread.sleep(50)
        }
        return model.state.state.value
    }
}
