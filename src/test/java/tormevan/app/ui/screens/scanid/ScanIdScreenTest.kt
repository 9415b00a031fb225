package tormevan.app.ui.screens.scanid

import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
import app.ui.navigation.ToastManager
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import testsupport.waitFor

/**
 * The ID documents' photos (scanId) through the screen: the served settings ask for two, each step's next keeps its
 * photo, and the last one's done hands both back to the registration form. Robolectric has no camera: the view model
 * is handed each saved photo, as the camera's callback hands it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanIdScreenTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    @Test
    fun thePhotosOfEachServedStepGoBackToTheForm() {
        // Registration yields the navigator and Retrofit client that the screen's repositories and
        // dispatcher use.
        val rider = registerRider(backend.url, backend.newFolder(), "+15550181", "dev-81", "ida@riders.example", "Ida Scan")
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "registrationRoute") {
            composable("registrationRoute") {}
            composable("scanId") {}
        }
        // Navigating here leaves registrationRoute below scanId, so the final command has a form
        // to go back to.
        navController.navigate("scanId")
        rider.navigator.navController = navController
        val collector = NavigationEventCollector(navController, RuntimeEnvironment.getApplication(),
            NavigationCommand.NavigateTo("registrationRoute", null), rider.navigator)
        val commands = mutableListOf<NavigationCommand>()
        // Collecting in the navigator's own scope keeps the done command in the list for the
        // collector below.
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        // As dv/ViewModelComponentImpl builds it (case 61).
        val appApi = rider.retrofit.create(AppApi::class.java)
        val model = ScanIdViewModel(RiderAppRepositoryImpl(appApi), RiderSettingsRepository(appApi), ToastManager())
        model.dispatcher = rider.navigator
        compose.setContent { AppTheme { ScanIdScreen(model) } }
        // The stand-in's document_upload_count.
        waitFor { model.getState().value.documentUploadCount == 2 }
        // The labels appear as their keys: no texts are loaded into this repository.
        compose.onNodeWithText("signup.image.title.1").assertExists()

        // Only the paths go to the view model. The state and the final result hold File values
        // equal to these two.
        val front = File(backend.root, "front.jpg")
        val back = File(backend.root, "back.jpg")
        model.onImageSaved(front.path)
        // Waiting for the state to hold the first photo makes sure Next is tapped with step one's
        // image already set.
        waitFor { model.getState().value.image == front }
        compose.onNodeWithText("signup.image.next").performClick()
        waitFor { model.getState().value.currentStep == 2 }
        compose.waitForIdle()
        compose.onNodeWithText("signup.image.title.2").assertExists()
        model.onImageSaved(back.path)
        // With the count at 2, the second photo brings the done button instead of another Next.
        waitFor { model.getState().value.showDoneButton }
        compose.waitForIdle()
        compose.onNodeWithText("signup.image.done").performClick()

        // The done tap is expected to send exactly one command; single() fails on none or several.
        waitFor { commands.isNotEmpty() }
        // Emitting through the collector applies the command to navController, which returns to
        // the form with the photos on its saved state.
        runBlocking { collector.emit(commands.single()) }
        // Idling the main looper lets any navigation work queued on it finish before the back
        // stack is read.
        shadowOf(Looper.getMainLooper()).idle()
        val form = navController.currentBackStackEntry!!
        assertEquals("registrationRoute", form.destination.route)
        // The list keeps step order: the first step's photo, then the second's.
        assertEquals(listOf(front, back), form.savedStateHandle.get<List<File>>("ImagesNavigationResult"))
    }
}
