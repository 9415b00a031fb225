package tormevan.app.ui.screens.registration

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.RiderServer
import testsupport.registerRider

/** Register (job 3): the form's name, email and marketing choice with a confirmed phone make the account, and the rider goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theFormWithAConfirmedPhoneRegistersTheRider() {
        // A first rider gives the app's client; the new rider's phone is confirmed through the app's repository.
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.newFolder(), "+15550131", "dev-31", "first@riders.example", "First Rider")
        runBlocking { users.logout() }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-32")
        val sent = runBlocking { users.requestSms("1", "+15550132", false) }
        val phoneToken = runBlocking { users.verifySmsCode("123456", sent.token!!) }.token!!
        val appApi = retrofit.create(AppApi::class.java)
        val model = RegistrationViewModel(SavedStateHandle(), RiderAppRepositoryImpl(appApi), preferences,
            analytics.AnalyticsTracker(), NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator)),
            users, RiderSettingsRepository(appApi))
        model.dispatcher = navigator

        OnNameChange(model)("Ana Lee")
        OnEmailChange(model)("ana@riders.example")
        OnMarketingEmailsCheckedChange(model)(true)
        model.register(phoneToken)

        var command: NavigationCommand? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            command = runBlocking { withTimeoutOrNull(50) { navigator.commandFlow.first() } }
            if (command != null) break
        }
        assertEquals("homeRoute", (command as NavigationCommand.NavigateTo).route)
        val rider = users.currentUser.value!!
        assertEquals("Ana Lee", rider.name)
        assertEquals("ana@riders.example", rider.email)
        assertEquals(true, rider.agreeToMarketing)
    }
}
