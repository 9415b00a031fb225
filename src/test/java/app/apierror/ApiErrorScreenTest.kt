/*
 * Drives ApiErrorScreen through its view model under Robolectric. The dialog args become a route,
 * and the route's argument is decoded and put into a SavedStateHandle, as the navigation host
 * would hand it over. The screen is then composed, and the OK click is judged by the first command
 * the Navigator emits. That command must be a navigate-up carrying the ApiErrorNavigationResult
 * key and the args' resultCode, here "declined".
 */
package app.apierror

import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.navigation2.NavigationResultType
import app.result.ResultValue
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import tormevan.core.ui.screens.apierror.ApiErrorViewModel
import testsupport.createHostedComposeRule

/** An API error opens its dialog on apiErrorRoute; OK closes it and hands back the error's result code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiErrorScreenTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @Test
    fun okHandsBackTheResultCode() {
        val args = ApiErrorDialogArgs(message = "The card was declined.", title = "Payment", buttonText = "OK", resultCode = "declined")
        // The route's argument as the navigation host hands it to the view model (decoded once).
        val argument = Uri.decode(route(args, null).route.substringAfter("apiErrorRoute/"))
        // Retrofit needs a base URL to build the AppApi; no server is set up behind it in this
        // test.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AppApi::class.java)
        val navigator = Navigator()
        // The handle is keyed argumentPlaceholder, the route segment name the argument was taken
        // from.
        val model = ApiErrorViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), RiderAppRepositoryImpl(api), navigator)
        compose.setContent { AppTheme { ApiErrorScreen(model) } }

        compose.onNodeWithText("The card was declined.").assertExists()
        compose.onNodeWithText("OK").performClick()
        // first() suspends until the click's command is emitted, and runBlocking holds the test
        // thread until it arrives.
        val command = runBlocking { navigator.commandFlow.first() }
        assertEquals(
            NavigationCommand.NavigateUpWithResult(NavigationResultType.ApiErrorNavigationResult.getKey(), ResultValue("declined")),
            command,
        )
    }
}
