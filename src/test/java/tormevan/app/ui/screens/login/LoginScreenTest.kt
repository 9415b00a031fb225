/*
 * Drives the login screen and then the phone confirmation screen inside one hosted Compose
 * content. Their view models are built by hand over a registered rider's repositories and one
 * shared request runner. The content draws whatever composable the screen state holds, so each
 * test swaps that state when the collected navigator commands say to move on. Routes are split at
 * the first slash: the part before it names the destination, and the decoded part after it becomes
 * the argumentPlaceholder entry of a SavedStateHandle, which is how the next screen's view model
 * reads its arguments.
 */
package tormevan.app.ui.screens.login

import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import app.apierror.ApiErrorScreen
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.phoneconfirm.SmsRetrievedReceiver
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationRoute
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.core.ui.screens.apierror.ApiErrorViewModel

/**
 * Log in: the login screen asks for a code for the number, the confirmation screen refuses a code other than the
 * one sent with the stand-in's message, takes the one sent, and the rider goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginScreenTest {
    /**
     * The hosted Compose rule supplies setContent and the node finders the tests use.
     */
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    /**
     * The backend rule serves the registration, login and confirmation calls that these screens
     * make.
     */
    @get:Rule
    val backend = StandInServer()

    /**
     * Lazy, so that registering happens inside the test body. Rule fields are built with the test
     * instance, before the backend rule has started, and an eager call could not reach it.
     */
    private val rider by lazy { registerRider(backend.url, backend.root, "+15550141", "dev-41", "kim@riders.example", "Kim Lo") }
    /**
     * One runner is shared by every view model here, so a refused request is reported through the
     * same navigator whose commands the tests read.
     */
    private val runner by lazy { NetworkRequestRunner(RequestWithCallback(LogoutUseCase(rider.users, rider.navigator), rider.navigator)) }
    private val appRepository by lazy { RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)) }
    /**
     * Filled by the collector started in logInWith. Tests clear it before each step, so that
     * single() only sees the commands that the step itself caused.
     */
    private val commands = mutableListOf<NavigationCommand>()
    /** The screen shown; the test moves on to the next screen as the navigator is told to. */
    private val screen = mutableStateOf<@Composable () -> Unit>({})

    /** The login screen with its view models as dv/ViewModelComponentImpl builds them; the number typed in. */
    private fun logInWith(number: String) {
        // Signs the rider out first, so the screen starts from a user store with no current
        // session.
        runBlocking { rider.users.logout() }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-41")
        // Both view models are given the rider's navigator as their dispatcher, so their
        // navigation lands in the collected commands.
        val registration = RegistrationViewModel(SavedStateHandle(), appRepository, rider.preferences, analytics.AnalyticsTracker(),
            runner, rider.users, RiderSettingsRepository(rider.retrofit.create(AppApi::class.java)))
        val login = LoginViewModel(appRepository, runner, rider.users)
        registration.dispatcher = rider.navigator
        login.dispatcher = rider.navigator
        // Collects on the navigator's own scope, so commands sent while the screen runs are
        // recorded without blocking the test thread.
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        screen.value = { LoginScreen(registration, login) }
        compose.setContent { AppTheme { screen.value() } }
        // Matches the one enabled text field; onNode fails if none or more than one field matches.
        compose.onNode(hasSetTextAction() and isEnabled()).performTextInput(number)
        // The button is found by its text, which here is the key itself.
        compose.onNodeWithText("continue.button.text").performClick()
    }

    @Test
    fun theCodeSentToAKnownNumberLogsTheRiderIn() {
        logInWith("+15550141")
        // Sending the code is a network round trip, so the test polls until the screen navigates.
        waitFor { commands.isNotEmpty() }
        val route = (commands.single() as NavigationCommand.NavigateTo).route
        // Only the destination is compared; the rest of the route is the encoded arguments checked
        // below.
        assertEquals("phoneConfirmationRoute", route.substringBefore('/'))

        // The confirmation screen, on the arguments its route carries.
        val handle = SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(route.substringAfter('/'))))
        // Built on the handle decoded from the route, so the phone number and the logging-in flag
        // come from what the login screen actually sent.
        val confirmation = PhoneConfirmationViewModel(SmsRetrievedReceiver(), appRepository, handle, runner, rider.users)
        confirmation.dispatcher = rider.navigator
        assertEquals("+15550141", confirmation.args.phoneNumber)
        assertEquals(true, confirmation.args.loggingIn)
        // Cleared so that the confirmation's own navigation is the single command checked next.
        commands.clear()
        screen.value = { PhoneConfirmationRoute(confirmation) }
        // Lets the swapped-in confirmation screen compose before its fields are looked up.
        compose.waitForIdle()
        // Each digit typed moves the focus on to the next empty field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("1")
        // With two digits typed into the first two fields, focus must have moved on to the third.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("2")
        compose.waitForIdle()
        // Fails if focus stayed on the second field or jumped past the third.
        compose.onAllNodes(hasSetTextAction())[2].assertIsFocused()
        // Replaces each field's text with one digit of the code, in order, then presses confirm
        // and waits for the navigation that follows.
        fun enter(code: String) {
            val digits = compose.onAllNodes(hasSetTextAction())
            code.forEachIndexed { i, digit -> digits[i].performTextReplacement("$digit") }
            compose.onNodeWithText("confirmation.button").performClick()
            waitFor { commands.isNotEmpty() }
        }
        // The code the stand-in sent (it logs it); another is refused, and the confirmation opens the refusal's message.
        val sent = backend.server.smsCode("+15550141")!!
        // Each digit is shifted up by one, wrapping 9 to 0, so "1934" becomes "2045". Every digit
        // differs from the sent code, so this code is always wrong.
        enter(sent.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // A refused code does not stay on the screen: it navigates to the error route, whose
        // argument carries the message.
        val refusal = (commands.single() as NavigationCommand.NavigateTo).route
        assertEquals("apiErrorRoute", refusal.substringBefore('/'))
        // The error screen's view model reads the message from the route argument, decoded exactly
        // like the confirmation's arguments.
        val message = ApiErrorViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(refusal.substringAfter('/')))),
            appRepository, rider.navigator)
        screen.value = { ApiErrorScreen(message) }
        // The error screen loads its text asynchronously, so the test waits until the node exists
        // before asserting on it.
        waitFor { compose.onAllNodesWithText("This code is not the one we sent. Check the SMS and try again.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("This code is not the one we sent. Check the SMS and try again.").assertExists()
        // Cleared, and the same confirmation view model is shown again, so the right code is
        // entered into the state that refused the wrong one.
        commands.clear()
        screen.value = { PhoneConfirmationRoute(confirmation) }
        compose.waitForIdle()
        enter(sent)

        // The accepted code navigates straight home, as the only command sent.
        assertEquals("homeRoute", (commands.single() as NavigationCommand.NavigateTo).route)
        // The user store now holds the registered rider again, with the name given at
        // registration.
        assertEquals("Kim Lo", rider.users.currentUser.value?.name)
    }

    /** A number typed with no country (no "+" and none picked) asks for nothing, and the screen stays. */
    @Test
    fun aNumberWithNoCountryAsksForNoCode() {
        // No leading plus sign, so the number carries no country code.
        logInWith("5550141")
        compose.waitForIdle()
        // Nothing was navigated, so no code was requested.
        assertEquals(emptyList<NavigationCommand>(), commands)
        // The continue button is still there, showing the screen did not move on.
        compose.onNodeWithText("continue.button.text").assertExists()
    }

    @Test
    fun anUnknownNumberShowsTheRefusalAndOffersToRegister() {
        // A number that was never registered with the backend.
        logInWith("+15550149")
        // The refusal appears on the login screen itself rather than through a navigation command.
        waitFor { compose.onAllNodesWithText("No account uses this phone number.").fetchSemanticsNodes().isNotEmpty() }
        // The register action offered next to the refusal.
        compose.onNodeWithText("Register").performClick()
        waitFor { commands.isNotEmpty() }
        // Register navigates to registration as the only command sent.
        assertEquals("registrationRoute", (commands.single() as NavigationCommand.NavigateTo).route)
        compose.waitForIdle()
        // After the register action, the refusal message is no longer drawn.
        assertEquals(0, compose.onAllNodesWithText("No account uses this phone number.").fetchSemanticsNodes().size)
    }
}
