package tormevan.app.ui.screens.ridehistorylist

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.payment2.PaymentApi
import app.routing.encodeRouteArgument
import app.ui.navigation.NavigationCommand
import app.ui.navigation.ToastManager
import java.io.File
import java.net.URLDecoder
import app.theme.content.AppTheme
import testsupport.ComposeHostActivity
import valtalor.RideHistoryListRoute
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ov.RideHistoryRepository
import stubserver.RiderServer
import testsupport.registerRider
import tormevan.app.data.map.Coordinates
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel
import vehicle.VehicleApi
import vehicles.VehiclesApi

/**
 * The ride history (job 19): the list screen pages through the rider's ended rides of a control flow, and
 * the details screen shows one of them and opens its invoice, through the ride-history repository
 * the view-model component hands both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHistoryViewModelsTest {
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

    private fun <T> await(read: () -> T?): T {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing arrived")
    }

    @Test
    fun theListShowsTheEndedRidesAndTheDetailsOneOfThem() {
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.root, "+15550931", "dev-31", "hi@riders.example", "His Tory")
        val logout = LogoutUseCase(users, navigator)
        val vehicles = retrofit.create(VehicleApi::class.java)
        val ended = runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
            (1..2).map {
                vehicles.startManualRide(101, null, null, null)
                vehicles.endRide(13.41, 52.53 + it / 1000.0, 0, 101)
            }
        }
        val repository = RideHistoryRepository(RuntimeEnvironment.getApplication(), retrofit.create(VehiclesApi::class.java), logout, Dispatchers.IO)
        val app = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }

        val list = RideHistoryListViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to encodeRouteArgument("""{"controlFlow":"SHARING"}"""))),
            repository, app, navigator)
        val presenter = object : PagingDataPresenter<RideHistory>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<RideHistory>) {}
        }
        list.viewModelScope.launch { list.uiState.collectLatest { presenter.collectFrom(it) } }
        val rides = await { presenter.snapshot().items.takeIf { it.size == 2 } }
        // Newest first, each with what was paid for it.
        assertEquals(ended.map { it.rideId }.reversed(), rides.map { it.id })
        assertEquals(ended.map { it.totalPaid }.reversed(), rides.map { it.price })
        // Its screen (rideHistoryListRoute) shows them; a click on the newest opens its details.
        compose.setContent { AppTheme { RideHistoryListRoute(list) } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText(rides[0].startTime).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(rides[0].startTime)[0].performClick()
        val opened = await { navigator.commandChannel.tryReceive().getOrNull() as? NavigationCommand.NavigateTo }
        assertTrue(URLDecoder.decode(opened.route, "UTF-8").startsWith("rideHistoryDetailsRoute/{\"rideId\":${rides[0].id},"))

        val details = RideHistoryDetailsViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to encodeRouteArgument("""{"rideId":${ended[0].rideId},"controlFlow":"SHARING"}"""))),
            repository, navigator, app, NetworkRequestRunner(RequestWithCallback(logout, navigator)), ToastManager())
        // what its screen (rideHistoryDetailsRoute) collects
        details.viewModelScope.launch { details.rideHistory.collect {} }
        val ride = await { details.rideHistory.value }
        assertEquals(rides[1], ride)
        assertEquals("101", ride.vehicleCode)
        assertEquals(Coordinates(52.531, 13.41), ride.endCoordinates)

        // The invoice is saved and handed to a PDF viewer through the app's file provider.
        details.onDownloadInvoiceButtonClick(ride.invoiceUrl!!)
        val open = await { navigator.commandChannel.tryReceive().getOrNull() as? NavigationCommand.StartActivity }
        val intent = open.intent(RuntimeEnvironment.getApplication())
        assertEquals("content://dunaroll.app.provider/cache/Invoice.pdf", intent.data.toString())
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, "Invoice.pdf").readText().contains(ride.price))
        await { details.isInvoiceLoading.value.not().takeIf { it } }
        details.onBackButtonPressed()
        assertEquals(NavigationCommand.PopBackStack, await { navigator.commandChannel.tryReceive().getOrNull() })
    }
}
