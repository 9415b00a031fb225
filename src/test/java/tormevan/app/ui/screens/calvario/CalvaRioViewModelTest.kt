/*
 * Builds CalvaRioViewModel for vehicle 101 with a VehicleRepository and a RiderAppRepositoryImpl
 * over the rider's Retrofit. The test polls uiState until it becomes CalvaRioState.Success. It
 * then checks the fee lines, the additional info and both subscription flags. Last, it checks that
 * the subscription button sends a NavigateTo subscriptionsRoute through the navigator.
 */
package tormevan.app.ui.screens.calvario

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider
import vehicle.VehicleApi
import vehicle.VehicleRepository

/** The pricing sheet of a vehicle: the backend's lists, one entry a line, and its subscription flags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalvaRioViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun aVehiclesPricingIsShownLineByLine() {
        // registerRider signs up a rider against the backend and returns its preferences,
        // Retrofit, navigator and user store, destructured here.
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550103", "dev-3", "cy@riders.example", "Cy Moe")
        val vehicles = VehicleRepository(retrofit.create(VehicleApi::class.java), users, AnalyticsTracker(),
            LogoutUseCase(users, navigator), Dispatchers.IO, Moshi.Builder().build())
        // Only the vehicle is named: the backend finds its model (Scooter S1).
        val args = MediaFormats.urlEncode("{\"vehicleId\":101}")
        val model = CalvaRioViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to args)),
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)), navigator, vehicles)
        // Keeps a subscriber on uiState so that its value follows the model while the loop below
        // reads it.
        model.viewModelScope.launch { model.uiState.collect {} }

        var state = model.uiState.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.uiState.value
            if (state is CalvaRioState.Success) break
            Thread.sleep(50)
        }
        // If Success never came, this cast throws and fails the test. Otherwise it smart-casts
        // state for the checks that follow.
        state as CalvaRioState.Success
        // fees is one text; lines() splits it at line breaks, so two lines means two fee entries.
        assertEquals(2, state.fees.lines().size)
        assertEquals("Free reservation for 15 minutes", state.additionalInfo)
        assertEquals(false, state.subscriptionApplied)
        assertEquals(true, state.subscriptionAvailable)
        model.onSubscriptionButtonClick(state.subscriptionSubAccountId)
        // first() suspends until the navigator emits a command. The expected route carries an
        // empty JSON object, URL-encoded.
        val route = (runBlocking { navigator.commandFlow.first() } as NavigationCommand.NavigateTo).route
        assertEquals("subscriptionsRoute/" + MediaFormats.urlEncode("{}"), route)
    }
}
