package tormevan.app.ui.screens.scancode

import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import tormevan.app.ui.screens.scancode.manualinput.CodeManualInputViewModel
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.scancode.ui.ScanCodeResult
import app.theme.content.AppTheme
import app.scancode.ui.destination
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.RiderServer
import testsupport.ComposeHostActivity
import testsupport.registerRider

/** Job 6: a code typed on scanCodeRoute goes back to the map as the scan result, with where the scan was opened from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanCodeScreenTest {
    @get:Rule(order = 0)
    val folder = TemporaryFolder()

    @get:Rule(order = 1)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 2)
    val compose = createComposeRule()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedCodeGoesBackAsTheScanResult() {
        val (preferences, retrofit) =
            registerRider(url, folder.root, "+15550611", "dev-61", "sc@riders.example", "Sc Code")
        val repository = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        // The map opens the scan as SharingMapViewModel.openScanCode does; the NavHost hands the argument decoded once.
        val route = ScanCodeArgs(isFromScanButton = true).destination.route
        val argument = Uri.decode(route.substringAfter("scanCodeRoute/"))
        val navigator = Navigator()
        val model = ScanCodeViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), repository)
            .apply { dispatcher = navigator }
        // The screen's manual-input sheet takes its view model from the store, as the route's entry holds it.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CodeManualInputViewModel(repository) as T
        })[CodeManualInputViewModel::class.java]
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { AppTheme { ScanCodeScreen(model) } } }

        compose.onNode(hasSetTextAction()).performTextInput("SC101")
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()

        val sent = runBlocking { withTimeout(5_000) { navigator.commandChannel.receive() } }
        assertEquals(NavigationCommand.NavigateUpWithResult("ScanCodeNavigationResult", ScanCodeResult("SC101", "", true)), sent)
    }
}
