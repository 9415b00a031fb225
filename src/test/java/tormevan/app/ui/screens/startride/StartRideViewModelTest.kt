package tormevan.app.ui.screens.startride

import analytics.AnalyticsTracker
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.payment2.PaymentApi
import app.routing.encodeRouteArgument
import app.theme.content.AppTheme
import app.tutorial2.TutorialApi
import app.tutorial2.TutorialRepository
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.TaxiRideSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startride.StartRideResultSuccess
import stubserver.RiderServer
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.location.RiderLocationObserver
import vehicle.VehicleApi
import vehicle.VehicleRepository
import testsupport.ComposeHostActivity

/** Unlocking on the start-ride screen starts the ride on the backend and goes back with the vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartRideViewModelTest {
    @get:Rule(order = 0)
    val folder = TemporaryFolder()

    @get:Rule(order = 1)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 2)
    val compose = createComposeRule()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    private fun startRide(phone: String, topUp: Boolean): Pair<StartRideViewModel, app.ui.navigation.Navigator> {
        val context = RuntimeEnvironment.getApplication()
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.root, phone, "dev-3", "ri@riders.example", "Ri Dean")
        val logout = LogoutUseCase(users, navigator)
        if (topUp) runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
        }
        val args = encodeRouteArgument("""{"controlFlow":"SHARING","vehicleId":101,"title":"Scooter 101"}""")
        val model = StartRideViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to args)),
            TutorialRepository(retrofit.create(TutorialApi::class.java), logout, Dispatchers.IO),
            RiderLocationObserver(context, LocalizationContext(context, retrofit.create(AppApi::class.java), logout)),
            VehicleRepository(retrofit.create(VehicleApi::class.java), users, AnalyticsTracker(), logout, Dispatchers.IO,
                Moshi.Builder().build()),
            navigator,
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            RentalLocationSource(navigator, TaxiRideSource(navigator)),
        )
        return model to navigator
    }

    @Test
    fun unlockStartsTheRideAndReturnsTheVehicle() {
        val (model, navigator) = startRide("+15550311", topUp = true)
        // The screen of startRideRoute shows the steps with the unlock button enabled from the start.
        compose.setContent { AppTheme { StartRideScreen(model) } }
        waitFor { model.tutorialState.value is StartRideUiState.Success }
        compose.onNodeWithText("unlock.button").assertIsEnabled().performClick()
        var command: NavigationCommand? = null
        for (i in 0 until 100) {
            compose.waitForIdle()
            command = navigator.commandChannel.tryReceive().getOrNull()
            if (command != null) break
            Thread.sleep(50)
        }
        assertEquals(NavigationCommand.NavigateUpWithResult("StartRideNavigationResultSuccess",
            StartRideResultSuccess(101, "SHARING")), command)
        // The button is enabled again once the request is done.
        compose.waitForIdle()
        assertFalse(model.unlockRequested.value)
    }

    /** A rider who can't pay is refused: StartRideErrorHandler opens the payment methods with the refusal's message. */
    @Test
    fun unlockWithoutMeansToPayOpensThePaymentMethods() {
        val (model, navigator) = startRide("+15550312", topUp = false)
        compose.setContent { AppTheme { StartRideScreen(model) } }
        waitFor { model.tutorialState.value is StartRideUiState.Success }
        compose.onNodeWithText("unlock.button").performClick()
        val routes = mutableListOf<String>()
        for (i in 0 until 100) {
            compose.waitForIdle()
            (navigator.commandChannel.tryReceive().getOrNull() as? NavigationCommand.NavigateTo)?.let { routes += it.route }
            if (routes.size == 2) break
            Thread.sleep(50)
        }
        assertEquals(listOf("paymentMethodRoute", "apiErrorRoute"), routes.map { it.substringBefore('/') })
        assertTrue(java.net.URLDecoder.decode(routes[1], "UTF-8").contains("Add a payment method"))
    }
}
