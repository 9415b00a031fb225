package tormevan.app.ui.screens.profile

import android.os.Looper
import kotlinx.coroutines.runBlocking
import testsupport.StandInServer
import testsupport.waitFor
import user.UserApi
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.registerRider

/**
 * Profile (job 20): the rider's name, email and phone come from the backend on start, and saving the
 * form keeps the new name and e-mail there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun theProfileShowsTheRiderAsTheBackendHasIt() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550104", "dev-4", "dee@riders.example", "Dee Ray")
        val appApi = retrofit.create(AppApi::class.java)
        val model = ProfileViewModel(
            RiderSettingsRepository(appApi),
            NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator)),
            users,
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
        )
        model.viewModelScope.launch { model.state.state.collect {} }

        var state = model.state.state.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.state.state.value
            if (!state.isLoading && state.phoneNumber.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertFalse(state.isLoading)
        assertEquals("Dee Ray", state.name)
        assertEquals("dee@riders.example", state.emailTextField.text)
        assertEquals("+15550104", state.phoneNumber)
        assertFalse(state.agreeMarketing)
    }

    @Test
    fun savingTheFormKeepsTheNewNameAndEmail() {
        val rider = registerRider(backend.url, backend.root, "+15550161", "dev-61", "pat@riders.example", "Pat Low")
        val appApi = rider.retrofit.create(AppApi::class.java)
        // As dv/ViewModelComponentImpl builds it (case 47).
        val model = ProfileViewModel(RiderSettingsRepository(appApi),
            NetworkRequestRunner(RequestWithCallback(LogoutUseCase(rider.users, rider.navigator), rider.navigator)),
            rider.users, RiderAppRepositoryImpl(appApi))
        model.dispatcher = rider.navigator
        model.viewModelScope.launch { model.state.state.collect {} }
        waitFor { !model.state.state.value.isLoading }

        // The form's edits, as the screen hands them on, then its save.
        model.setState(null) { copy(name = "Pat Lowe") }
        model.setState(null) { copy(emailTextField = emailTextField.copy(text = "pat.lowe@riders.example")) }
        waitFor { model.state.state.value.name == "Pat Lowe" }
        model.onSaveButtonClicked()

        val api = rider.retrofit.create(UserApi::class.java)
        waitFor { runBlocking { api.getUser() }.name == "Pat Lowe" }
        val saved = runBlocking { api.getUser() }
        assertEquals("Pat Lowe", saved.name)
        assertEquals("pat.lowe@riders.example", saved.email)
    }
}
