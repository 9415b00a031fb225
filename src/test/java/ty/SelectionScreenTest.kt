/*
 * Composes SelectionContent for a SelectionViewModel whose saved-state argument is a URL-encoded
 * JSON holding a title and two items. The test taps one item and compares the first command the
 * Navigator emits with an expected PopBackStackUpTo. The Retrofit AppApi has a local base URL and
 * no converter.
 */
package ty

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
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
import tormevan.app.ui.screens.selection.SelectionViewModel
import java.net.URLEncoder
import testsupport.createHostedComposeRule

/** The selection dialog on selectionRoute lists its items; a tap closes it and hands back the chosen id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectionScreenTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @Test
    fun tappingAnItemHandsBackItsId() {
        // Ids and texts differ, so the result shows that the id is handed back and not the label.
        val json = """{"title":"Pick a size","items":[{"id":"s","text":"Small"},{"id":"l","text":"Large"}]}"""
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AppApi::class.java)
        val navigator = Navigator()
        // The key matches the {argumentPlaceholder} segment of the route, and the JSON is
        // URL-encoded as a navigation argument.
        val handle = SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "UTF-8")))
        val model = SelectionViewModel(handle, RiderAppRepositoryImpl(api), navigator)
        compose.setContent { AppTheme { SelectionContent(model) } }

        // The title must be on screen before the tap.
        compose.onNodeWithText("Pick a size").assertExists()
        compose.onNodeWithText("Large").performClick()
        val command = runBlocking { navigator.commandFlow.first() }
        val result = NavigationCommand.NavigationResultItem("SelectionNavigationResult", SelectionResult("l"), null)
        // The expected command names the selection route pattern with the flag true and carries
        // SelectionResult("l") under SelectionNavigationResult, the id of the tapped Large item.
        assertEquals(NavigationCommand.PopBackStackUpTo("selectionRoute/{argumentPlaceholder}", true, result), command)
    }
}
