package tormevan.app.ui.screens.ridehistorylist

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.routing.encodeRouteArgument
import app.ui.navigation.NavigationCommand
import dunaroll.app.R
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.shows
import testsupport.startedActivity
import testsupport.waitFor
import tormevan.app.data.map.Coordinates
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel

/**
 * The ride history from the start: rideHistoryListRoute in the app's NavHost pages through the rider's ended
 * rides of a control flow, a click on one opens rideHistoryDetailsRoute, which shows it and opens its invoice; the
 * view models from the app's Hilt factory, against the stand-in.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class RideHistoryViewModelsTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    @Test
    fun theListShowsTheEndedRidesAndTheDetailsOneOfThem() {
        started.signUp("+15550931", "dev-31", "hi@riders.example", "His Tory")
        started.topUp(2000)
        val ended = runBlocking {
            val vehicles = app.paymentProvider.get()
            (1..2).map {
                vehicles.startManualRide(101, null, null, null)
                vehicles.endRide(13.41, 52.53 + it / 1000.0, 0, 101)
            }
        }
        val activity = started.start()
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        fun <T : ViewModel> model(type: Class<T>): T = started.model(type)
        waitFor { route() == "homeRoute" }
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        navigator.sendEvent(NavigationCommand.NavigateTo("rideHistoryListRoute/" + encodeRouteArgument("""{"controlFlow":"SHARING"}"""), null))
        waitFor { route() == "rideHistoryListRoute/{argumentPlaceholder}" }
        val list = model(RideHistoryListViewModel::class.java)
        val presenter = object : PagingDataPresenter<RideHistory>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<RideHistory>) {}
        }
        list.viewModelScope.launch { list.uiState.collectLatest { presenter.collectFrom(it) } }
        waitFor { presenter.snapshot().items.size == 2 }
        val rides = presenter.snapshot().items
        // Newest first, each with what was paid for it.
        assertEquals(ended.map { it.rideId }.reversed(), rides.map { it.id })
        assertEquals(ended.map { it.totalPaid }.reversed(), rides.map { it.price })
        // The screen shows them; a click on the newest opens its details.
        waitFor { screens.measureAndLayoutForTest(); screens.shows(rides[0].startTime) }
        screens.click(rides[0].startTime)
        waitFor { route() == "rideHistoryDetailsRoute/{argumentPlaceholder}" }
        assertTrue(URLDecoder.decode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "UTF-8")
            .startsWith("{\"rideId\":${rides[0].id},"))

        val details = model(RideHistoryDetailsViewModel::class.java)
        waitFor { details.rideHistory.value != null }
        val ride = details.rideHistory.value!!
        assertEquals(rides[0], ride)
        assertEquals("101", ride.vehicleCode)
        assertEquals(Coordinates(52.53 + 2 / 1000.0, 13.41), ride.endCoordinates) // where the second ride ended

        // The invoice is saved and handed to a PDF viewer through the app's file provider.
        val download = details.localizationService.localization().value["history.download.invoice.button"]
        waitFor { screens.measureAndLayoutForTest(); screens.shows(download) }
        screens.click(download)
        assertEquals("content://dunaroll.app.provider/cache/Invoice.pdf", startedActivity(activity) { it.data != null }.data.toString())
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, "Invoice.pdf").readText().contains(ride.price))
        details.onBackButtonPressed()
        waitFor { route() == "rideHistoryListRoute/{argumentPlaceholder}" }
        assertEquals("rideHistoryListRoute/{argumentPlaceholder}", route())
    }
}
