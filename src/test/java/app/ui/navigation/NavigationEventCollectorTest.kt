/*
 * Drives NavigationEventCollector against a real NavHostController under Robolectric and checks
 * where each command leaves the back stack and what result it stores. setUp builds a three-route
 * graph starting at homeRoute and points the Navigator at the controller. run then makes a fresh
 * collector for each command, emits it, and drains the main looper so navigation has settled
 * before any assertion. The collector's logout command names loginRoute, and BackQueueSetter is
 * checked both as a navOptions builder and in a real navigation.
 */
package app.ui.navigation

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navOptions
import androidx.test.core.app.ApplicationProvider
import backqueue.BackQueueSetter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The navigator's commands, run by NavigationEventCollector on a real NavHostController. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class NavigationEventCollectorTest {
    private lateinit var navController: NavHostController
    private val navigator = Navigator()
    /**
     * Destination the collector uses for Logout; the logout test expects to end on this route.
     */
    private val logout = NavigationCommand.NavigateTo("loginRoute", null)

    @Before
    fun setUp() {
        navController = NavHostController(ApplicationProvider.getApplicationContext())
        // Composable destinations need ComposeNavigator registered before the graph is set; it
        // works here without any UI.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // Back stack entries take their savedStateHandle from the controller's view model store,
        // which the result tests read.
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "homeRoute") {
            composable("homeRoute") {}
            composable("walletRoute") {}
            composable("loginRoute") {}
        }
        navigator.navController = navController
    }

    /**
     * emit suspends, hence runBlocking; idling the main looper afterwards runs navigation posted
     * to the main thread.
     */
    private fun run(command: NavigationCommand) = runBlocking {
        NavigationEventCollector(navController, ApplicationProvider.getApplicationContext(), logout, navigator).emit(command)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun navigateUpWithResultStoresTheResultOnTheScreenReturnedTo() {
        run(NavigationCommand.NavigateTo("walletRoute", null))
        // Stack is home then wallet. Navigating up pops walletRoute and writes true under the key
        // into homeRoute, the entry returned to.
        run(NavigationCommand.NavigateUpWithResult("PaymentMethodUpdatedResult", true))
        val entry = navController.currentBackStackEntry!!
        assertEquals("homeRoute", entry.destination.route)
        assertEquals(true, entry.savedStateHandle.get<Boolean>("PaymentMethodUpdatedResult"))
    }

    @Test
    fun popBackStackUpToHandsTheResultToTheNamedRoute() {
        run(NavigationCommand.NavigateTo("walletRoute", null))
        run(NavigationCommand.NavigateTo("loginRoute", null))
        val result = NavigationCommand.NavigationResultItem("CarListNavigationResult", "car", "homeRoute")
        // Stack is home, wallet, login. Popping up to walletRoute inclusively leaves homeRoute,
        // and the result item names homeRoute as the entry that gets "car" under its key.
        run(NavigationCommand.PopBackStackUpTo("walletRoute", inclusive = true, result = result))
        val entry = navController.currentBackStackEntry!!
        assertEquals("homeRoute", entry.destination.route)
        assertEquals("car", entry.savedStateHandle.get<String>("CarListNavigationResult"))
    }

    @Test
    fun logoutNavigatesToTheLogoutRouteThenRunsOnLogout() {
        var loggedOut = false
        navigator.onLogout = { loggedOut = true }
        // Logout navigates to the collector's logout route, loginRoute, and calls
        // navigator.onLogout.
        run(NavigationCommand.Logout)
        assertEquals("loginRoute", navController.currentDestination?.route)
        assertTrue(loggedOut)
    }

    @Test
    fun backQueueSetterPopsTheWholeBackStackOnlyWhenEnabled() {
        run(NavigationCommand.NavigateTo("walletRoute", null))
        // With true, the builder sets popUpTo to the graph's id, inclusive, so navigating with
        // these options clears every entry, homeRoute included.
        val cleared = navOptions { BackQueueSetter(true, navController)(this) }
        assertEquals(navController.graph.id, cleared.popUpToId)
        assertTrue(cleared.isPopUpToInclusive())
        run(NavigationCommand.NavigateTo("loginRoute", cleared))
        // Home, wallet, then login with cleared options leaves only loginRoute; mapNotNull drops
        // entries without a route.
        assertEquals(listOf("loginRoute"), navController.currentBackStack.value.mapNotNull { it.destination.route })
        // With false, the builder leaves popUpToId unset, which reads as -1.
        assertEquals(-1, navOptions { BackQueueSetter(false, navController)(this) }.popUpToId)
        assertNull(navController.previousBackStackEntry)
    }
}
