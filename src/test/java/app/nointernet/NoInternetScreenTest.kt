package app.nointernet

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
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
import testsupport.ComposeHostActivity
import tormevan.core.ui.screens.nointernet.NoInternetViewModel

/** Job 27: the no-internet dialog on noInternetRoute shows its texts (keys until translations arrive); OK closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoInternetScreenTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun okClosesTheDialog() {
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AppApi::class.java)
        val navigator = Navigator()
        compose.setContent { AppTheme { NoInternetScreen(NoInternetViewModel(RiderAppRepositoryImpl(api), navigator)) } }

        compose.onNodeWithText("no.internet.title").assertExists()
        compose.onNodeWithText("alert.ok").performClick()
        assertEquals(NavigationCommand.PopBackStack, runBlocking { navigator.commandFlow.first() })
    }
}
