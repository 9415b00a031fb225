/*
 * Renders CodeManualInputScreen over a CodeManualInputViewModel whose repository uses a registered
 * rider's Retrofit client and preferences. It types a code, fires the keyboard's action, and
 * checks both the view model's state and what the screen passed to onBack.
 */
package tormevan.app.ui.screens.scancode.manualinput

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider

/** A vehicle code typed on the manual-input sheet of scanCodeRoute goes back to the caller on Done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodeManualInputScreenTest {
    /**
     * Order 0 makes this the outer rule, so the server is up before the compose rule starts the
     * screen.
     */
    @get:Rule(order = 0)
    val backend = StandInServer()

    @get:Rule(order = 1)
    val compose = createHostedComposeRule()

    @Test
    fun typedCodeGoesBackOnDone() {
        val (preferences, retrofit) =
            registerRider(backend.url, backend.root, "+15550312", "dev-6", "ty@riders.example", "Ty Code")
        val model = CodeManualInputViewModel(
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences })
        // Every onBack call is kept, so the assert below also fails on a missing or repeated call.
        val results = mutableListOf<String?>()
        compose.setContent { CodeManualInputScreen(model, onBack = { results += it }) }

        compose.onNode(hasSetTextAction()).performTextInput("SC101")
        // Waiting for idle lets the typed text reach the view model's state before the IME action
        // is performed.
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()

        assertEquals("SC101", model.state.state.value.code)
        assertEquals(listOf<String?>("SC101"), results)
    }
}
