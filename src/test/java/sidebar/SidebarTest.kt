package sidebar

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.NavigationCommand
import app.usecases.payment.SidebarSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/** Job 28, the side menu: with the settings the stand-in serves, each item closes the menu and opens its route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SidebarTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    private val rider by lazy { registerRider(backend.url, backend.root, "+15550288", "dev-side", "side@riders.example", "Side Bar") }
    private val commands = mutableListOf<NavigationCommand>()
    private var dismissed = 0

    private fun menu(serviceType: String) {
        val api = rider.retrofit.create(AppApi::class.java)
        val settings = RiderSettingsRepository(api)
        runBlocking { settings.riderSettings().first() }
        val model = SidebarViewModel(rider.preferences, RiderAppRepositoryImpl(api), settings, rider.users, rider.navigator,
            SidebarSettings(rider.navigator, rider.users))
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        compose.setContent { SidebarContent(model, { dismissed++ }, serviceType) }
    }

    private fun open(title: String): String {
        val before = commands.size
        compose.onNodeWithText(title).performScrollTo().performClick()
        waitFor { commands.size > before }
        return (commands.last() as NavigationCommand.NavigateTo).route
    }

    @Test
    fun eachItemOpensItsRoute() {
        menu("SHARING")
        assert(open("menu.wallet").startsWith("walletRoute/"))
        assertEquals("loyaltyRoute", open("menu.loyalty"))
        assert(open("menu.subscription").startsWith("subscriptionsRoute/"))
        assert(open("menu.ride.history").startsWith("rideHistoryListRoute/"))
        assert(open("menu.support").startsWith("supportRoute/"))
        assertEquals("profileRoute", open("menu.profile"))
        assertEquals("sharePromoCodeRoute", open("get.free.rides"))
        assertEquals(7, dismissed)
    }

}
