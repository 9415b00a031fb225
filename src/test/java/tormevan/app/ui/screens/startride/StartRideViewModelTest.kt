package tormevan.app.ui.screens.startride

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import app.flow.MediaFormats
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharing.map.coroutines.SharingMapFragment
import tormevan.app.features.SecondActivity
import startride.buildRoute
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody

/**
 * Starting a ride from the start: startRideRoute in the app's NavHost, opened over home as the vehicle card
 * opens it, shows the vehicle's steps; its unlock button starts the ride on the backend and goes back to home with the
 * vehicle. The screen's view model comes from the app's Hilt factory.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class StartRideViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    private val navigator get() = app.dispatcherProvider.get()

    private lateinit var activity: SecondActivity

    /** The signed-up rider's tap on the unlock button of startRideRoute for scooter 101: the screen's view model. */
    private fun unlock(): StartRideViewModel {
        activity = started.start()
        waitFor { started.route() == "homeRoute" }
        navigator.sendEvent(buildRoute(StartRideArgs("SHARING", 101, "Scooter 101")))
        waitFor { started.route() == "startRideRoute/{argumentPlaceholder}" }
        val model = started.model(StartRideViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        val unlock = model.preferences.localization.value["unlock.button"]
        waitFor { screens.measureAndLayoutForTest(); model.tutorialState.value is StartRideUiState.Success && screens.shows(unlock) }
        // Each step's badge shows its number (the scooter's two steps).
        assertTrue(screens.shows("1") && screens.shows("2"))
        // the button is enabled from the start, once the steps are there
        val button = screens.nodes().first { it.shows(unlock) }
        assertFalse(SemanticsProperties.Disabled in button.config)
        screens.click(unlock)
        return model
    }

    @Test
    fun unlockStartsTheRideAndGoesBackWithTheVehicle() {
        started.signUp("+15550311", "dev-311", "ri@riders.example", "Ri Dean")
        started.topUp(2000)
        val model = unlock()
        waitFor { started.route() == "homeRoute" }
        // The sharing map takes homeRoute's result (StartRideResultSuccess for 101): the ride's vehicle is the rider's.
        val map = started.mapFrame(activity)!!.childFragmentManager.findFragmentById(R.id.controlFlow) as SharingMapFragment
        waitFor { map.viewModel.selectedVehicleNames.value == listOf(101) }
        assertEquals(listOf(101), runBlocking { app.paymentProvider.get().getActiveRides(null).vehicles.map { it.id } })
        assertFalse(model.unlockRequested.value)
    }

    /** A ride the wallet can't pay any more (the rider opens the app during it): the insufficient-funds dialog shows the amount as money. */
    @Test
    fun aRideTheWalletCannotPayShowsTheAmountMissing() {
        started.signUp("+15550313", "dev-313", "rf@riders.example", "Ri Funds")
        started.topUp(100)
        // Scooter 102: the class's other tests start on 101.
        runBlocking { app.paymentProvider.get().startManualRide(102, null, null, null) }
        started.start()
        waitFor { started.route() == "insufficientFundsRoute/{argumentPlaceholder}" }
        // The served amount, unlock 1.00 and the started minute 0.25, in cents (125).
        waitFor { dialogShows("1.25") }
        assertTrue(latestDialog().shows("1.25"))
    }

    /** A rider with a card who pays from an empty wallet is refused: StartRideErrorHandler opens the wallet and the refusal. */
    @Test
    fun unlockFromAnEmptyWalletOpensTheWallet() {
        started.signUp("+15550312", "dev-312", "rw@riders.example", "Ri Wallet")
        runBlocking {
            val payments = app.callProvider.get()
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(100, "SAVE_CARD").secret!!.substringBefore("_secret"))
            payments.setPaymentMethodAsSelected(SetPaymentMethodAsSelectedBody("wallet", ""))
        }
        unlock()
        waitFor { started.route() == "apiErrorRoute/{argumentPlaceholder}" }
        assertEquals("walletRoute/{argumentPlaceholder}", navigator.navController.previousBackStackEntry!!.destination.route)
        assertEquals(true, MediaFormats.urlDecode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!)
            .contains("top up your wallet"))
        assertEquals(emptyList<Int>(), runBlocking { app.paymentProvider.get().getActiveRides(null).vehicles.map { it.id } })
    }
}
