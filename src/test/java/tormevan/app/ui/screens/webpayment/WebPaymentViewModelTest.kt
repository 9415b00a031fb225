package tormevan.app.ui.screens.webpayment

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.CustomPaymentApi
import stubserver.RiderServer
import testsupport.registerRider

/** The provider's payment page: its route carries the page the provider gave, and a success without a dialog goes up with its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebPaymentViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theRouteCarriesTheProvidersPageAndASuccessGoesUpWithItsResult() {
        val (preferences, retrofit, navigator, _) =
            registerRider(url, folder.root, "+15550193", "dev-p2", "ola@riders.example", "Ola Berg")
        val page = runBlocking {
            retrofit.create(CustomPaymentApi::class.java).requestPayment("paysera", 1000, "wallet").paymentPageUrl!!
        }
        val route = webPaymentRoute(WebPaymentArgs(page, "PAYSERA")).route
        val model = WebPaymentViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to route.removePrefix("webPaymentRoute/"))),
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
        )
        model.dispatcher = navigator

        assertEquals(WebPaymentArgs(page, "PAYSERA"), model.args)
        model.onPaymentSuccessNoDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            NavigationCommand.NavigateUpWithResult("WebPaymentSuccessNavigationResult", true),
            navigator.commandChannel.tryReceive().getOrThrow(),
        )
    }
}
