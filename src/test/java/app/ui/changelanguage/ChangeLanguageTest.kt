package app.ui.changelanguage

import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.execute
import io.intercom.android.sdk.Intercom
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel
import testsupport.waitFor

/** The language dialog lists the backend's languages; saving one sends it to the backend, stores it and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangeLanguageTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun aPickedLanguageIsSavedOnTheBackendAndInThePreferences() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550121", "dev-21", "lang@riders.example", "Lan Guage")
        val appApi = retrofit.create(AppApi::class.java)
        // As the app does on start (IntercomInitAction): the saved language is handed to the chat.
        Intercom.initialize(RuntimeEnvironment.getApplication(), "", "")
        val logout = LogoutUseCase(users, navigator)
        val model = ChangeLanguageViewModel(
            preferences,
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
            navigator,
            LocalizationContext(RuntimeEnvironment.getApplication(), appApi, logout).apply { (this as app.data2.RemoteSource).context = Dispatchers.IO },
            users,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
        )
        model.viewModelScope.launch { model.uiState.collect {} }
        waitFor { model.uiState.value.languages.isNotEmpty() }
        assertEquals(listOf("en", "de", "lt"), model.uiState.value.languages.map { it.id })
        assertFalse(model.uiState.value.showSaveButton)

        model.uiState.value.languages.first { it.id == "de" }.onClick()
        waitFor { model.uiState.value.showSaveButton }
        assertEquals("de", model.uiState.value.selectedLanguageCode)

        val commands = mutableListOf<NavigationCommand>()
        navigator.scope.launch { navigator.commandFlow.collect { commands += it } }
        // As the screen's save button does.
        model.tracker.execute(
            scope = model.viewModelScope,
            request = { onButtonClickCoroutine(model, "de") },
            onSuccess = { saveLanguageCoroutine(model, "de") },
        )
        waitFor { commands.isNotEmpty() }
        assertEquals(NavigationCommand.PopBackStack, commands.single())
        assertEquals("de", runBlocking { preferences.preferences.first().appLanguageCode })
        assertEquals("de", runBlocking { users.getUser() }.languageCode)
        assertTrue(model.isLoading.value.not())
    }
}
