package tormevan.app.ui.screens.endride

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.ViewModel
import app.endride.nav.EndRideResult
import app.flow.MediaFormats
import app.routing.encodeRouteArgument
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import dunaroll.app.R
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.setting
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.cardOfTappedVehicle
import testsupport.click
import testsupport.composeRoot
import testsupport.shows
import testsupport.waitFor
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs

/**
 * Ending a sharing ride from the start: endRideRoute in the app's NavHost ends the ride on the backend, which
 * charges the fare, or first opens the parking photos (cydeZoRoute) where the vehicle's model asks for them (the map's
 * card ends a ride on such a bike); then the rating (rateRideRoute) opens with what was paid. The screens' view models
 * come from the app's Hilt factory.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class EndRideViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    private val navigator get() = app.dispatcherProvider.get()

    private fun route() = started.route()

    private fun <T : ViewModel> model(type: Class<T>): T = started.model(type)

    private fun wallet() = runBlocking { app.callProvider.get().paymentMethods(PaymentMethodsBody("SHARING", null)).paymentMethods[0].title }

    /** A rider signed up through the app, with money in the wallet, riding the scooter [vehicle], on endRideRoute: its screen. */
    private fun endRideScreen(phone: String, vehicle: Int, photoSteps: String): View {
        val activity = started.openOnHome(phone, "dev-$phone", "$phone@riders.example", "End Rider") {
            started.topUp(2000)
            runBlocking { app.paymentProvider.get().startManualRide(vehicle, null, null, null) }
        }
        navigator.sendEvent(NavigationCommand.NavigateTo("endRideRoute/" + encodeRouteArgument(
            """{"controlFlow":"SHARING","vehicleId":$vehicle,"title":"Scooter $vehicle","cydeZoTexts":$photoSteps}"""), null))
        waitFor { route() == "endRideRoute/{argumentPlaceholder}" }
        return activity.findViewById(R.id.composeView)
    }

    /** The rating that the end opened, from its route's argument. */
    private fun rating(): RateRideArgs {
        waitFor { route() == "rateRideRoute/{argumentPlaceholder}" }
        return Moshi.Builder().build().adapter(RateRideArgs::class.java).fromJson(MediaFormats.urlDecode(
            navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!))!!
    }

    /** The settings want a fresh location at the end (wait_for_location_update): the device's location gives it. */
    @Test
    fun theParkingPhotosThatTheBikeAsksForEndTheRideAndOpenTheRating() {
        val before = backend.server.setting("wait_for_location_update", true)
        try {
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val device = shadowOf(application.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true) }
            // The rider ends the ride on bike 103 as on a device: its marker tapped on the map, then the card's button. The
            // stand-in's ending status answers the photo steps of the bike's model, which the end screen takes on.
            val card = started.cardOfTappedVehicle("+15550902", 103, 103)
            val screens = card.requireActivity().findViewById<View>(R.id.composeView).composeRoot()!!
            card.binding.startRide.performClick()
            waitFor { route() == "endRideRoute/{argumentPlaceholder}" }
            val steps = listOf(listOf("Take a photo of the whole bike where you parked it.", "Show that it is locked and leaves the path free."))
            assertEquals(steps, model(EndRideViewModel::class.java).args.cydeZoTexts)
            val end = model(EndRideViewModel::class.java).localizationRepository.localization().value.endRide
            assertEquals("Wallet €21.00", wallet())
            waitFor { screens.measureAndLayoutForTest(); screens.shows(end) }
            screens.click(end)
            waitFor { route() == "cydeZoRoute/{argumentPlaceholder}" }
            val photos = model(CydeZoViewModel::class.java)
            waitFor { screens.measureAndLayoutForTest(); screens.shows(steps[0][0]) }
            assertTrue(screens.shows(steps[0][0]) && screens.shows(steps[0][1]))
            // Robolectric has no camera: the photo as the camera's capture callback hands it over
            photos.onImageSaved(File(application.filesDir, "park.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
            val done = photos.localizationRepository.localization.value["park.proof.done"]
            waitFor { screens.measureAndLayoutForTest(); photos.stateFlow().value.showDoneButton && screens.shows(done) }
            screens.click(done)
            // No location has come yet: the location alert opens; the device's location then comes to the updates that
            // the app asked for, in the park zone, and closes it.
            waitFor { route() == "belmeTraRoute/{argumentPlaceholder}" }
            device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.530; longitude = 13.400; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            waitFor { route() == "cydeZoRoute/{argumentPlaceholder}" }
            waitFor { screens.measureAndLayoutForTest(); screens.shows(done) }
            screens.click(done)
            // The bike's unlock and minutes, taken from the wallet.
            val paid = rating().totalPaid
            assertEquals("Wallet €" + (BigDecimal("21.00") - BigDecimal(paid!!.removePrefix("€"))), wallet())
        } finally {
            backend.server.setting("wait_for_location_update", before)
        }
    }

    @Test
    fun withoutPhotosTheEndButtonEndsTheRideAtOnce() {
        val screens = endRideScreen("+15550901", 102, "[]").composeRoot()!!
        val model = model(EndRideViewModel::class.java)
        val end = model.localizationRepository.localization().value.endRide
        waitFor { screens.measureAndLayoutForTest(); screens.shows(end) }
        // the settings ask for no fresh location, so the ride ends at once
        screens.click(end)
        val rating = rating()
        assertEquals(RateRideArgs("€1.25", rating.paymentInfo, rating.rideId, "SHARING"), rating)
        assertEquals("Wallet €19.75", wallet())
        assertEquals(EndRideResult(102, "SHARING"), navigator.navController.getBackStackEntry("homeRoute").savedStateHandle.get<EndRideResult>("EndRideNavigationResult"))
        assertEquals(false, model.isLoading.value)
    }
}
