package app.ui.wrongemail

import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.createGraph
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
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
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel

/** The wrong e-mail alert (wrongEmailRoute): its OK closes the alert and the registration form is back on top. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WrongEmailAlertTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    @Test
    fun okClosesTheAlert() {
        val rider = registerRider(backend.url, backend.root, "+15550171", "dev-71", "wes@riders.example", "Wes Lee")
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // wrongEmailRoute is a dialog destination, so the controller needs DialogNavigator as
        // well.
        navController.navigatorProvider.addNavigator(DialogNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "registrationRoute") {
            composable("registrationRoute") {}
            dialog("wrongEmailRoute") {}
        }
        // Puts the alert on top of registrationRoute, so a single pop returns to the form.
        navController.navigate("wrongEmailRoute")
        rider.navigator.navController = navController
        val collector = NavigationEventCollector(navController, RuntimeEnvironment.getApplication(),
            NavigationCommand.NavigateTo("registrationRoute", null), rider.navigator)
        val commands = mutableListOf<NavigationCommand>()
        // Runs for the rest of the test on the navigator's scope; commands recorded here are read
        // back after the click.
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        // As dv/ViewModelComponentImpl builds it (case 90).
        val model = WrongEmailViewModel(RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)), rider.navigator)
        compose.setContent { AppTheme { WrongEmailAlert(model) } }

        // The test expects the alert's texts to show as their raw keys.
        compose.onNodeWithText("alert.wrong.email.title").assertExists()
        compose.onNodeWithText("alert.ok").performClick()
        waitFor { commands.isNotEmpty() }
        // OK emits exactly one command, a plain PopBackStack.
        assertEquals(NavigationCommand.PopBackStack, commands.single())
        // The test passes the command to the collector itself, then idles the main looper so the
        // pop is applied.
        runBlocking { collector.emit(commands.single()) }
        shadowOf(Looper.getMainLooper()).idle()
        // With the dialog popped, the registration form's route is current again.
        assertEquals("registrationRoute", navController.currentBackStackEntry?.destination?.route)
    }
}
