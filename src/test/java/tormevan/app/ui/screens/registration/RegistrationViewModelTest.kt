package tormevan.app.ui.screens.registration

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.createGraph
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.phoneconfirm.SmsRetrievedReceiver
import app.theme.content.AppTheme
import app.theme.content.ColorPalette
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import tormevan.app.data.user.RegisterResponseError
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.inMemoryRiderDatabase
import testsupport.registerRider
import testsupport.waitFor
import user.RegisterErrorParser

/**
 * Register through registrationRoute's view model as the screen calls it: the form asks for a code for the
 * phone, the confirmation screen hands the confirmed phone back, the account is made and the rider goes home. The form
 * is the screen, filled in as the rider does: a malformed e-mail keeps it, the field drawn in the palette's error colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationViewModelTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    private fun next(navigator: Navigator): NavigationCommand? {
        var command: NavigationCommand? = null
        waitFor { command = navigator.commandChannel.tryReceive().getOrNull(); command != null }
        return command
    }

    @Test
    fun theFormAsksForACodeAndTheConfirmedPhoneRegistersTheRider() {
        // A first rider gives the app's client; the new rider registers on another device.
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.newFolder(), "+15550131", "dev-31", "first@riders.example", "First Rider")
        runBlocking { users.logout() }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-32")
        // The back stack as RootNavHost makes it: the registration graph's form, the confirmation screen above it.
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        val host = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        navController.setLifecycleOwner(host)
        navController.graph = navController.createGraph(startDestination = "registrationGraph") {
            navigation(startDestination = "registrationRoute", route = "registrationGraph") { composable("registrationRoute") {} }
            composable("phoneConfirmationRoute/{argumentPlaceholder}") {}
        }
        navigator.navController = navController
        val collector = NavigationEventCollector(navController, RuntimeEnvironment.getApplication(),
            NavigationCommand.NavigateTo("registrationRoute", null), navigator)
        val appApi = retrofit.create(AppApi::class.java)
        val runner = NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator))
        // The settings as the splash loads them: the seed's ask for the terms (and no ID upload).
        val settings = RiderSettingsRepository(appApi).apply { runBlocking { riderSettings().first() } }
        // The texts as the splash loads them, which the form waits for.
        val texts = RiderAppRepositoryImpl(appApi).apply {
            this.preferences = preferences
            dao = inMemoryRiderDatabase(Moshi.Builder().build()).getDao()
            runBlocking { loadLocalization("en") }
        }
        val model = RegistrationViewModel(SavedStateHandle(), texts, preferences,
            analytics.AnalyticsTracker(), runner, users, settings)
        model.dispatcher = navigator
        // What the test starts stops with it: the view models are cleared, the host destroyed, the navigator's scope cancelled.
        val store = ViewModelStore().apply { put("registration", model) }
        try {
            // The screen collects the state, which starts the form's jobs.
            model.viewModelScope.launch { model.uiState().collect {} }
            model.updateCountryIsoCode("US")
            compose.setContent { AppTheme { RegistrationRoute(model) } }
            val fields = compose.onAllNodes(hasSetTextAction() and isEnabled())
            fields[0].performTextInput("Ana Lee")
            fields[1].performTextInput("ana.lee@")
            fields[2].performTextInput("5550132")
            compose.onAllNodes(isToggleable()).apply { get(0).performScrollTo().performClick(); get(1).performScrollTo().performClick() }
            compose.onNodeWithText("Continue").performScrollTo().performClick()
            // The form stays, its e-mail field in error: the label as laid out has the colour the field's colours give it.
            waitFor { SemanticsProperties.Error in fields[1].fetchSemanticsNode().config }
            compose.waitForIdle()
            fields[1].assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
            val label = mutableListOf<TextLayoutResult>()
            compose.onNodeWithText("E-mail", useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(label) }
            assertEquals(ColorPalette.Error, label.single().layoutInput.style.color)
            fields[1].performTextReplacement("ana@riders.example")
            waitFor { model.uiState().value.isContinueEnabled }
            // A second tap within half a second (of the wall clock) of the first is taken for the same one (AppButton).
            Thread.sleep(500)
            compose.onNodeWithText("Continue").performScrollTo().performClick()

            val toConfirm = next(navigator) as NavigationCommand.NavigateTo
            assertEquals("phoneConfirmationRoute", toConfirm.route.substringBefore('/'))
            runBlocking { collector.emit(toConfirm) }
            val handle = SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(toConfirm.route.substringAfter('/'))))
            val confirmation = PhoneConfirmationViewModel(SmsRetrievedReceiver(), RiderAppRepositoryImpl(appApi), handle, runner, users)
            confirmation.dispatcher = navigator
            store.put("confirmation", confirmation)
            assertEquals(false, confirmation.args.loggingIn)
            confirmation.viewModelScope.launch { confirmation.smsCodeState.collect {} }
            backend.server.smsCode("+15550132")!!.forEachIndexed { i, digit -> confirmation.onSmsCodeValueChange(i, digit.toString()) }
            // The digits are written to the global snapshot, as the screen's fields write them; no composition applies them here.
            Snapshot.sendApplyNotifications()
            waitFor { confirmation.smsCodeState.value.all { it != null } }
            confirmation.onContinueButtonClick()

            // The confirmed phone goes back to the form, which makes the account with it.
            val back = next(navigator) as NavigationCommand.NavigateUpWithResult
            runBlocking { collector.emit(back) }
            assertEquals("homeRoute", (next(navigator) as NavigationCommand.NavigateTo).route)
        } finally {
            store.clear()
            Snapshot.sendApplyNotifications()
            host.lifecycle.currentState = Lifecycle.State.DESTROYED
            navigator.scope.cancel()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rider = users.currentUser.value!!
        assertEquals("Ana Lee", rider.name)
        assertEquals("ana@riders.example", rider.email)
        assertEquals(true, rider.agreeToMarketing)
        assertEquals("+15550132", rider.phoneNumber)
        // A refusal's body without the error key is read through the defaults, as the result handler takes it.
        assertEquals(RegisterResponseError(message = "The email is not valid."),
            RegisterErrorParser(users).invoke("""{"message":"The email is not valid."}"""))
    }
}
