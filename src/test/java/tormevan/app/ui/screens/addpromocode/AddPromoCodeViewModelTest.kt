/*
 * Tests AddPromoCodeViewModel against the StandInServer rule, using a rider that registerRider
 * creates and a real NavHostController whose only destination is addPromoCodeRoute. Each test
 * builds a fresh model with model() and acts on it, either by typing and submitting or by writing
 * a scan result into the route's back-stack entry. It then polls with settle until the view state
 * has the expected shape. A refusal is read as a NavigateTo command on the navigator's channel and
 * rendered through ApiErrorScreen under the compose rule, so the message text can be checked on
 * screen.
 */
package tormevan.app.ui.screens.addpromocode

import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.apierror.ApiErrorScreen
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.scancode.ui.ScanCodeResult
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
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
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import tormevan.core.ui.screens.apierror.ApiErrorViewModel

/** Redeeming a promo code: typed or scanned, the backend's answer shows in the redeemed-code dialog, its refusal in the error dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddPromoCodeViewModelTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    /**
     * Registers a rider and gives the navigator a controller holding only addPromoCodeRoute, so
     * that getBackStackEntry for that route resolves. It wires the repository with the rider's
     * preferences and builds a request runner whose callback has a LogoutUseCase and the
     * navigator, then starts the collectors below.
     */
    private fun model(): AddPromoCodeViewModel {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550120", "dev-20", "di@riders.example", "Di Ray")
        navigator.navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "addPromoCodeRoute") { composable("addPromoCodeRoute") {} }
        }
        val logout = LogoutUseCase(users, navigator)
        val model = AddPromoCodeViewModel(SavedStateHandle(), AnalyticsTracker(),
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            NetworkRequestRunner(RequestWithCallback(logout, navigator)), users)
        model.dispatcher = navigator
        // Both flows get a subscriber in viewModelScope, so any sharing that waits for one is
        // started and .value follows updates while the tests read it.
        model.viewModelScope.launch { model.viewState().collect {} }
        model.viewModelScope.launch { model.promoCodeInput.collect {} }
        return model
    }

    /**
     * Runs up to 100 rounds: each one runs the main looper's pending tasks, checks done against
     * the current state and sleeps 50 ms. That is at most about five seconds of sleeping. It
     * returns quietly when time runs out, so the assertions that follow are what fail. With {
     * false } it always uses all 100 rounds, which lets slower background work finish.
     */
    private fun settle(model: AddPromoCodeViewModel, done: (AddPromoCodeViewModel.AddPromoCodeViewState) -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(model.viewState().value)) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aTypedCodeIsRedeemedAndTheFieldEmpties() {
        val model = model()
        model.setPromoCode("welcome5")
        model.onSubmitButtonClick(null, "")
        settle(model) { it.promoCodeRedeemedDialogData.isVisible }
        assertEquals("€5.00 was added to your wallet", model.viewState().value.promoCodeRedeemedDialogData.message)
        assertEquals("", model.promoCodeInput.value)

        // Its dismissal hides the dialog again.
        model.updateState(null, ResetErrorState)
        settle(model) { !it.promoCodeRedeemedDialogData.isVisible }
        assertFalse(model.viewState().value.promoCodeRedeemedDialogData.isVisible)
    }

    @Test
    fun aScannedCodeReturnedToTheScreenIsRedeemed() {
        val model = model()
        // Lets the model's start-up work run to the end before the scan result is written, so the
        // result arrives at a settled model.
        settle(model) { false }
        // The scanned value is the upper-case form of the typed code in the first test, and the
        // expected wallet message is the same.
        model.navigator().navController.getBackStackEntry("addPromoCodeRoute").savedStateHandle["ScanCodeNavigationResult"] =
            ScanCodeResult("WELCOME5", "QR_CODE", true)
        settle(model) { it.promoCodeRedeemedDialogData.isVisible }
        assertEquals("€5.00 was added to your wallet", model.viewState().value.promoCodeRedeemedDialogData.message)
    }

    @Test
    fun aRefusedCodeKeepsTheFieldAndShowsNoDialog() {
        val model = model()
        model.setPromoCode("WELCOME5")
        model.onSubmitButtonClick(null, "")
        // The first submission of WELCOME5 succeeds and its dialog is dismissed, so the second
        // submission of the same code is the one the backend refuses.
        settle(model) { it.promoCodeRedeemedDialogData.isVisible }
        model.updateState(null, ResetErrorState)
        settle(model) { !it.promoCodeRedeemedDialogData.isVisible }

        // The same code again: the backend refuses it and its message opens, the button stops loading and the code stays.
        model.setPromoCode("WELCOME5")
        model.onSubmitButtonClick(null, "")
        var refusal: NavigationCommand? = null
        // tryReceive takes at most one command per round and gives null when the channel is empty.
        // The first command received ends the wait and stays in refusal.
        settle(model) { refusal = model.navigator().commandChannel.tryReceive().getOrNull(); refusal != null }
        val route = (refusal as NavigationCommand.NavigateTo).route
        // The text after apiErrorRoute/ is decoded once, as the NavHost would hand it, and is
        // passed under argumentPlaceholder to a real ApiErrorViewModel that shares the model's
        // navigator.
        val message = ApiErrorViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(route.substringAfter("apiErrorRoute/")))),
            model.navigator, model.navigator())
        compose.setContent { AppTheme { ApiErrorScreen(message) } }
        compose.onNodeWithText("This promo code was already used.").assertExists()
        assertFalse(model.viewState().value.isSubmitButtonLoading)
        assertFalse(model.viewState().value.promoCodeRedeemedDialogData.isVisible)
        assertEquals("WELCOME5", model.promoCodeInput.value)
        // Input past 128 characters is dropped whole.
        model.setPromoCode("X".repeat(129))
        // Waits out the full settle so that a delayed update to the field would show before the
        // check.
        settle(model) { false }
        assertEquals("WELCOME5", model.promoCodeInput.value)
    }
}
