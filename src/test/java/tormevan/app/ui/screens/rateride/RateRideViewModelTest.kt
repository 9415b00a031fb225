package tormevan.app.ui.screens.rateride

import analytics.AnalyticsTracker
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import dunaroll.app.R
import org.junit.ClassRule
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.shows
import tormevan.app.RiderApplication
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.routing.encodeRouteArgument
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.registerRider
import vehicle.VehicleApi
import vehicle.VehicleRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import testsupport.topUp
import testsupport.waitFor

/**
 * Rating an ended sharing ride: from rateRideRoute in the app's NavHost the stars go to the backend, the
 * rating closes, and a happy rider who hasn't rated the app is asked for a store review (rateRideGooglePlayRoute),
 * whose agreement is remembered and which then closes; view models from the app's Hilt factory. Three stars only close the rating.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateRideViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @get:Rule
    val folder = TemporaryFolder()

    /** The rating screen of a ride the rider has just ended, as the end-ride screen opens it. */
    private fun ratingScreen(phone: String): RateRideViewModel {
        val (preferences, retrofit, navigator, users) = registerRider(backend.url, folder.root, phone, "dev-$phone", "$phone@riders.example", "Rate Rider")
        val logout = LogoutUseCase(users, navigator)
        val vehicles = retrofit.create(VehicleApi::class.java)
        retrofit.topUp(2000)
        val ended = runBlocking {
            vehicles.startManualRide(101, null, null, null)
            vehicles.endRide(13.41, 52.53, 0, 101)
        }
        val args = RateRideArgs(ended.totalPaid, ended.paymentInfo, ended.rideId, "SHARING")
        val appApi = retrofit.create(AppApi::class.java)
        return RateRideViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to encodeRouteArgument(Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)))),
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
            RiderSettingsRepository(appApi),
            VehicleRepository(vehicles, users, AnalyticsTracker(), logout, Dispatchers.IO, Moshi.Builder().build()),
            TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO),
            preferences,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            AnalyticsTracker(),
        ).apply { dispatcher = navigator }
    }

    /** The commands the screen sends until [count] have come. */
    private fun commands(model: RateRideViewModel, count: Int): List<NavigationCommand> {
        val commands = mutableListOf<NavigationCommand>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            model.navigator().commandChannel.tryReceive().getOrNull()?.let { commands += it }
            if (commands.size == count) break
            Thread.sleep(50)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        model.navigator().commandChannel.tryReceive().getOrNull()?.let { commands += it }
        return commands
    }

    @Test
    @Config(application = RiderApplication::class)
    fun fiveStarsOnTheRatingScreenOpenTheStoreReviewWhichIsRemembered() {
        val app = started.component
        started.signUp("+15550951", "dev-15550951", "rate@riders.example", "Rate Rider")
        started.topUp(2000)
        val ended = runBlocking {
            app.paymentProvider.get().startManualRide(101, null, null, null)
            app.paymentProvider.get().endRide(13.41, 52.53, 0, 101)
        }
        val activity = started.start()
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        waitFor { route() == "homeRoute" }
        // rateRideRoute as the end of the ride opens it
        val args = RateRideArgs(ended.totalPaid, ended.paymentInfo, ended.rideId, "SHARING")
        navigator.sendEvent(NavigationCommand.NavigateTo("rateRideRoute/" + encodeRouteArgument(Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)), null))
        waitFor { route() == "rateRideRoute/{argumentPlaceholder}" }
        val model = started.model(RateRideViewModel::class.java)
        // The splash goes home once the rider is known, while the texts may still load.
        waitFor { model.rideRepository.localization().value.texts.isNotEmpty() }
        val texts = model.rideRepository.localization().value
        val screen = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        model.onRatingValueChange(5) // what the fifth star (an icon, no text to find it by) calls
        waitFor { screen.measureAndLayoutForTest(); screen.shows(texts["feedback.submit"]) }
        screen.click(texts["feedback.submit"])

        // the rating closes and the store review's dialog asks
        waitFor { route() == "rateRideGooglePlayRoute" && dialogShows(texts["alert.rate.submit"]) }
        latestDialog().click(texts["alert.rate.submit"])
        // the review flow has run: the dialog closes, back to what lay below the rating, the agreement stored by then
        waitFor { route() == "homeRoute" }
        assertEquals("homeRoute", route())
        assertTrue(runBlocking { app.observerProvider.get().observePreferences().first().userRatedUs })
    }

    @Test
    fun threeStarsOnlyCloseTheRating() {
        val model = ratingScreen("+15550952")
        model.onRatingValueChange(3)
        model.onSubmitButtonClick()

        assertEquals(listOf(NavigationCommand.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}", true)), commands(model, 1))
    }
}
