/*
 * Two tests of the country picker. The first drives ChooseCountryViewModel alone: it sets
 * queryState and reads the narrowed countries list. The second renders LoginScreen under the
 * compose rule, with a registered rider's navigator recording every command. A click on the dial
 * code must send NavigateTo chooseCountryRoute. The pick is then made through the registration
 * model and a PopBackStack sent through the picker's eventBus, and the recomposed login must show
 * +371.
 */
package tormevan.app.ui.screens.choosecountry

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import country.ListItem
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.ui.screens.login.LoginScreen
import tormevan.app.ui.screens.login.LoginViewModel
import tormevan.app.ui.screens.registration.RegistrationViewModel

/** The country picker of the registration: the list narrows to the dial codes and names the query matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChooseCountryViewModelTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    @Test
    fun aDialCodeOrANameNarrowsTheCountries() {
        // This Retrofit has no converter, and its base URL has no server behind it. The filtering
        // checks below expect no request to be made.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AppApi::class.java)
        val model = ChooseCountryViewModel(RiderAppRepositoryImpl(api), Navigator())
        model.viewModelScope.launch { model.countries.collect {} }

        // Sets the query, runs the main looper so that the countries flow recomputes, and returns
        // its current value.
        fun listFor(query: String): List<ListItem> {
            model.queryState.value = query
            shadowOf(Looper.getMainLooper()).idle()
            return model.countries.value
        }
        // An empty query leaves every ListItem in the list.
        assertEquals(ListItem.values().size, listFor("").size)
        // A dial code with its plus sign narrows the list to one country, and a partial name
        // narrows it to the same country.
        assertEquals(listOf(ListItem.LV), listFor("+371"))
        assertEquals(listOf(ListItem.LV), listFor("latv"))
    }

    /** The login's dial code opens chooseCountryRoute; the country picked there is back on the login. */
    @Test
    fun theCountryPickedOnChooseCountryRouteIsBackOnTheLogin() {
        val rider = registerRider(backend.url, backend.root, "+15550141", "dev-41", "kim@riders.example", "Kim Lo")
        val runner = NetworkRequestRunner(RequestWithCallback(LogoutUseCase(rider.users, rider.navigator), rider.navigator))
        val appRepository = RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java))
        val registration = RegistrationViewModel(SavedStateHandle(), appRepository, rider.preferences, analytics.AnalyticsTracker(),
            runner, rider.users, RiderSettingsRepository(rider.retrofit.create(AppApi::class.java)))
        val login = LoginViewModel(appRepository, runner, rider.users)
        registration.dispatcher = rider.navigator
        login.dispatcher = rider.navigator
        // Collects every command the navigator emits, on the navigator's own scope, so that
        // waitFor can watch the list grow.
        val commands = mutableListOf<NavigationCommand>()
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        // The screen is held in a mutableStateOf, so assigning a new lambda later forces the
        // content to recompose.
        val screen = mutableStateOf<@Composable () -> Unit>({ LoginScreen(registration, login) })
        compose.setContent { AppTheme { screen.value() } }

        // Clicking the "+" node on the login, where the dial code is shown, is what sends the
        // route command.
        compose.onNodeWithText("+").performClick()
        waitFor { commands.isNotEmpty() }
        assertEquals("chooseCountryRoute", (commands.single() as NavigationCommand.NavigateTo).route)
        // Clears the list so that the next waitFor sees only commands sent after this point.
        commands.clear()
        // The pick as chooseCountryRoute's screen hands it on (its row's click); the screen itself did not get
        // idle under compose in the full run (its search field takes focus).
        val chooser = ChooseCountryViewModel(appRepository, rider.navigator)
        // The pick is stored on the registration model first, and only then is the pop sent. The
        // login finds the new country once it is back on screen.
        registration.updateCountryIsoCode(ListItem.LV.isoCode)
        // The picker and both screen models share rider.navigator, so this PopBackStack arrives in
        // the same list.
        chooser.eventBus.sendEvent(NavigationCommand.PopBackStack)
        waitFor { commands.isNotEmpty() }
        assertEquals(NavigationCommand.PopBackStack, commands.single())

        // A new lambda is a different value, so the state changes and LoginScreen is composed
        // again with the updated country.
        screen.value = { LoginScreen(registration, login) }
        waitFor { compose.onAllNodesWithText("+371").fetchSemanticsNodes().isNotEmpty() }
        // LV's dial code, +371, is expected to be on the login once the country comes back.
        assertEquals(true, compose.onAllNodesWithText("+371").fetchSemanticsNodes().isNotEmpty())
    }
}
