/*
 * Checks the payment success alert's OK end to end. okFrom builds a real NavHostController whose
 * back stack is the given routes in order, with the last route on top. It runs the view model's
 * onPositiveButtonClick and takes the one command it sends through Navigator's channel. It then
 * replays that command through NavigationEventCollector, so each test asserts only on the
 * resulting back stack.
 */
package tormevan.app.ui.screens.paymentsuccess

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment success alert's OK: the wallet below gets its result, or the stack pops to the named route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class PaymentSuccessViewModelTest {

    /**
     * routes must not be empty, because routes.first() is the start destination. Every route
     * becomes a composable with an empty body.
     */
    private fun okFrom(args: PaymentSuccessArgs, vararg routes: String): NavHostController = runBlocking {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = routes.first()) {
            routes.forEach { composable(it) {} }
        }
        // Pushes the remaining routes in order. For example, "walletRoute", "paymentSuccessRoute"
        // leaves the payment success screen on top of the wallet.
        routes.drop(1).forEach { navController.navigate(it) }
        val navigator = Navigator().also { it.navController = navController }
        // Any AppApi call throws, so the OK path must finish without touching the network.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi
        val json = Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).toJson(args)
        // The view model reads its arguments from this key as URL-encoded Moshi JSON.
        val handle = SavedStateHandle(mapOf("argumentPlaceholder" to MediaFormats.urlEncode(json)))

        PaymentSuccessViewModel(handle, RiderAppRepositoryImpl(api), navigator).onPositiveButtonClick()
        // Runs the work the click posted to the main looper before the channel is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getOrThrow fails the test if the click sent no command.
        val command = navigator.commandChannel.tryReceive().getOrThrow()
        NavigationEventCollector(navController, ApplicationProvider.getApplicationContext(), NavigationCommand.NavigateTo(routes.first(), null), navigator).emit(command)
        // Lets the navigation the collector posted settle before the controller is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        navController
    }

    @Test
    fun okHandsTheWalletItsPaymentSuccessResult() {
        val navController = okFrom(PaymentSuccessArgs(), "walletRoute", "paymentSuccessRoute")
        // With default args, only the success screen is popped, and the wallet receives the result
        // in its savedStateHandle.
        val entry = navController.currentBackStackEntry!!
        assertEquals("walletRoute", entry.destination.route)
        assertNotNull(entry.savedStateHandle.get<Any>("PaymentSuccessNavigationResult"))
    }

    @Test
    fun okWithAPopUpToRouteClosesThatRouteToo() {
        // The second argument names paymentMethodRoute, so OK pops that route as well as the
        // success screen, leaving the wallet on top.
        val navController = okFrom(PaymentSuccessArgs("pm_1", "paymentMethodRoute"), "walletRoute", "paymentMethodRoute", "paymentSuccessRoute")
        assertEquals("walletRoute", navController.currentBackStackEntry!!.destination.route)
    }
}
