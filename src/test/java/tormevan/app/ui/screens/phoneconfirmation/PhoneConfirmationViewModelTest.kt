package tormevan.app.ui.screens.phoneconfirmation

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.phoneconfirm.PhoneConfirmationRoute
import app.phoneconfirm.SmsRetrievedReceiver
import app.preferences2.PreferencesRepository.PreferenceKeys
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider
import testsupport.waitFor

/** Log in: the SMS code of a known phone confirms it, the rider is logged in and sent home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneConfirmationViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun theCodeOfAKnownPhoneLogsTheRiderInAndGoesHome() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.newFolder(), "+15550121", "dev-21", "lou@riders.example", "Lou Park")
        // Logging out first means the SMS confirmation itself must log the rider back in.
        runBlocking { users.logout() }
        // The device the app signs its requests with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-21")
        val sent = runBlocking { users.requestSms("1", "+15550121", true) }
        // resendTimeout is scaled by 1000 before being added to createdAt, so a timeout of 30
        // gives createdAt + 30000.
        val args = PhoneConfirmationArgs("+15550121", "1", sent.token!!, sent.createdAt + sent.resendTimeout * 1000, true)
        // The route carries the args as its navigation argument decodes them.
        val route = (PhoneConfirmationRoute.buildRoute(args) as NavigationCommand.NavigateTo).route
        // Removing the route prefix and decoding leaves the raw argument the navigation layer
        // would store; the assert that follows checks that it decodes back to args.
        val handle = SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(route.substringAfter("phoneConfirmationRoute/"))))
        val model = PhoneConfirmationViewModel(SmsRetrievedReceiver(), RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)),
            handle, NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator)), users)
        model.dispatcher = navigator
        assertEquals(args, model.args)

        // The code the stand-in sent, entered while the screen reads the code's state.
        model.viewModelScope.launch { model.smsCodeState.collect {} }
        // Each character of the issued code fills one slot of smsCode.
        model.smsCode = backend.server.smsCode("+15550121")!!.toList()
        // The write happens outside any composition, so apply notifications are sent to make it
        // visible to snapshot observers.
        Snapshot.sendApplyNotifications()
        // verifySmsCode may run only once every slot of the code state has a value.
        waitFor { model.smsCodeState.value.all { it != null } }
        model.verifySmsCode()

        var command: NavigationCommand? = null
        // Polls for up to 100 rounds of idling the main looper plus 50 ms each, which is about
        // five seconds, and stops at the first command.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            command = runBlocking { withTimeoutOrNull(50) { navigator.commandFlow.first() } }
            if (command != null) break
        }
        // If no command arrives, command stays null and the cast fails the test.
        assertEquals("homeRoute", (command as NavigationCommand.NavigateTo).route)
        assertEquals("Lou Park", users.currentUser.value?.name)
        assertNotNull(runBlocking { preferences.dataStore.data.first()[PreferenceKeys.accessToken] })
    }
}
