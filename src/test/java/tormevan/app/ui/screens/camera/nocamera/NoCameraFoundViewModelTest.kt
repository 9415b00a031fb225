/*
 * Builds a real NavHostController with scanIdRoute and noCameraFoundRoute, then pushes the alert
 * on top. It calls onDismissRequest on NoCameraFoundViewModel and takes the command that the call
 * queued on the navigator. That command is passed through NavigationEventCollector, and the test
 * then checks the entry left on top of the back stack.
 */
package tormevan.app.ui.screens.camera.nocamera

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
import app.ui.navigation.Navigator
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The no-camera alert: dismissing it closes the alert and hands true to the screen beneath. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class NoCameraFoundViewModelTest {

    @Test
    fun dismissReturnsTheResultToTheScreenBelow() = runBlocking {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "scanIdRoute") {
            composable("scanIdRoute") {}
            composable("noCameraFoundRoute") {}
        }
        // Puts noCameraFoundRoute above scanIdRoute, so popping the alert leaves scanIdRoute as
        // the current entry.
        navController.navigate("noCameraFoundRoute")
        val navigator = Navigator().also { it.navController = navController }
        // Every call on this proxy throws, so the dismissal must not depend on the network.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi

        NoCameraFoundViewModel(RiderAppRepositoryImpl(api), navigator).onDismissRequest()
        shadowOf(Looper.getMainLooper()).idle()
        // getOrThrow fails the test if the dismissal queued no command.
        val command = navigator.commandChannel.tryReceive().getOrThrow()
        // emit hands the command to the collector; in this test that is what moves the
        // NavHostController.
        NavigationEventCollector(navController, ApplicationProvider.getApplicationContext(), NavigationCommand.NavigateTo("scanIdRoute", null), navigator).emit(command)
        shadowOf(Looper.getMainLooper()).idle()

        val entry = navController.currentBackStackEntry!!
        assertEquals("scanIdRoute", entry.destination.route)
        // The result sits in the saved state of the entry beneath, under the
        // NoCameraFoundNavigationResult key.
        assertEquals(true, entry.savedStateHandle.get<Boolean>("NoCameraFoundNavigationResult"))
    }
}
