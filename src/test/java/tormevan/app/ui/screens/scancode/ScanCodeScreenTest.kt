package tormevan.app.ui.screens.scancode

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.scancode.ui.ScanCodeResult
import app.scancode.ui.destination
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.RiderServer
import testsupport.registerRider

/**
 * Job 6: a code typed on scanCodeRoute's sheet goes back to the map as the scan result, with where the scan was
 * opened from. Through the view model as the screen's sheet calls it (a compose run of the screen passed alone but,
 * in the full run, did not get idle at setContent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanCodeScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedCodeGoesBackAsTheScanResultAndACancelSendsNothing() {
        val (preferences, retrofit) =
            registerRider(url, folder.root, "+15550611", "dev-61", "sc@riders.example", "Sc Code")
        val repository = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        // The map opens the scan as SharingMapViewModel.openScanCode does; the NavHost hands the argument decoded once.
        val route = ScanCodeArgs(isFromScanButton = true).destination.route
        val argument = Uri.decode(route.substringAfter("scanCodeRoute/"))
        val navigator = Navigator()
        val model = ScanCodeViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), repository)
            .apply { dispatcher = navigator }

        model.onCodeEntered(null)
        assertNull(navigator.commandChannel.tryReceive().getOrNull())
        model.onCodeEntered("SC101")
        val sent = runBlocking { withTimeout(5_000) { navigator.commandChannel.receive() } }
        assertEquals(NavigationCommand.NavigateUpWithResult("ScanCodeNavigationResult", ScanCodeResult("SC101", "", true)), sent)
    }
}
